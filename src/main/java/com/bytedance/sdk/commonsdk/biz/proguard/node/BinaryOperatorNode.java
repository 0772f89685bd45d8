/*
 * Base for two-operand nodes: it holds the operator and the left and right subtrees. Both subtrees
 * must be set through setLeft and setRight before evaluate or toSymbolString runs, since neither
 * checks for null. Subclasses supply evaluate, and every node reports ValueType.OPERATOR_RESULT.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.node;

import com.bytedance.sdk.commonsdk.biz.proguard.expression.ExpressionNode;
import com.bytedance.sdk.commonsdk.biz.proguard.type.NodeType;
import com.bytedance.sdk.commonsdk.biz.proguard.type.Operator;
import com.bytedance.sdk.commonsdk.biz.proguard.type.ValueType;

/**
 * 二元运算符
 */
public abstract class BinaryOperatorNode implements ExpressionNode {
    public ExpressionNode left;

    public ExpressionNode right;

    public Operator operator;

    public BinaryOperatorNode(Operator operator) {
        this.operator = operator;
    }

    public void setRight(ExpressionNode right) {
        this.right = right;
    }

    public void setLeft(ExpressionNode left) {
        this.left = left;
    }

    @Override
    public NodeType getType() {
        return ValueType.OPERATOR_RESULT;
    }

    @Override
    public String toString() {
        return toSymbolString();
    }

    @Override
    public String toSymbolString() {
        // Writes the left text, then the operator symbol, then the right text, with no spaces or
        // parentheses.
        StringBuilder sb = new StringBuilder();
        sb.append(left.toSymbolString());
        sb.append(operator.getSymbol());
        sb.append(right.toSymbolString());
        return sb.toString();
    }
}
