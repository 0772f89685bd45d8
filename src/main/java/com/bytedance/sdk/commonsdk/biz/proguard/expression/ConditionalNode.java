/*
 * An ExpressionNode for the ternary form, with one setter for each of its three operand nodes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.expression;

/**
 * 条件表达式节点（condition ? trueBranch : falseBranch）。
 */
public interface ConditionalNode extends ExpressionNode {

    void setCondition(ExpressionNode exp);

    void setTrueBranch(ExpressionNode exp);

    void setFalseBranch(ExpressionNode exp);
}
