/*
 * Node that carries a bare operator token. Its type is the Operator itself rather than a
 * ValueType, and it prints as that operator's symbol.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.expression.ExpressionNode;
import com.bytedance.sdk.commonsdk.biz.proguard.type.NodeType;
import com.bytedance.sdk.commonsdk.biz.proguard.type.Operator;

/**
 * 运算符节点
 */
public class OperatorNode implements ExpressionNode {
    public final Operator operator;

    public OperatorNode(Operator operator) {
        this.operator = operator;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        // Evaluation always throws, so this node must not remain in a tree that gets evaluated.
        throw new UnsupportedOperationException();
    }

    @Override
    public NodeType getType() {
        return operator;
    }

    @Override
    public String toString() {
        return toSymbolString();
    }

    @Override
    public String toSymbolString() {
        return operator.getSymbol();
    }
}
