/*
 * Conditional node of the form condition ? a : b. All three subtrees must be set through the
 * ConditionalNode setters before evaluate or toSymbolString is called. Evaluation runs the
 * condition first and then only the chosen branch, so the other branch is never evaluated.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.expression.ConditionalNode;
import com.bytedance.sdk.commonsdk.biz.proguard.expression.ExpressionNode;
import com.bytedance.sdk.commonsdk.biz.proguard.type.NodeType;
import com.bytedance.sdk.commonsdk.biz.proguard.type.ValueType;

/**
 * 条件表达式 ? 值 : 值
 */
public class TernaryNode implements ConditionalNode {
    public ExpressionNode condition;
    public ExpressionNode trueBranch;
    public ExpressionNode falseBranch;

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        // A null condition makes the whole result null and skips both branches. Any other
        // condition must already be a Boolean, because it is cast directly rather than converted
        // through BooleanUtil as AND and OR do.
        Object bln = condition.evaluate(data);
        if (bln == null) return null;
        if ((Boolean) bln) {
            return trueBranch.evaluate(data);
        } else {
            return falseBranch.evaluate(data);
        }
    }

    @Override
    public NodeType getType() {
        return ValueType.OPERATOR_RESULT;
    }

    @Override
    public void setTrueBranch(ExpressionNode exp) {
        this.trueBranch = exp;
    }

    @Override
    public void setCondition(ExpressionNode exp) {
        this.condition = exp;
    }

    @Override
    public void setFalseBranch(ExpressionNode exp) {
        this.falseBranch = exp;
    }

    @Override
    public String toString() {
        return toSymbolString();
    }

    @Override
    public String toSymbolString() {
        // Prints without spaces or parentheses, e.g. condition x with branches 'a' and 'b' gives
        // x?'a':'b'.
        StringBuilder sb = new StringBuilder();
        sb.append(condition.toSymbolString());
        sb.append("?");
        sb.append(trueBranch.toSymbolString());
        sb.append(":");
        sb.append(falseBranch.toSymbolString());
        return sb.toString();
    }
}
