/*
 * String literal node: evaluate returns the stored text unchanged and ignores the data map, and
 * its type is ValueType.STRING.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.expression.ExpressionNode;
import com.bytedance.sdk.commonsdk.biz.proguard.type.NodeType;
import com.bytedance.sdk.commonsdk.biz.proguard.type.ValueType;

/**
 * 字符串节点
 */
public class StringNode implements ExpressionNode {
    public final String value;

    public StringNode(String value) {
        this.value = value;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        return value;
    }

    @Override
    public String toSymbolString() {
        // Wraps the value in single quotes, e.g. abc prints as 'abc'.
        return "'" + value + "'";
    }

    @Override
    public NodeType getType() {
        return ValueType.STRING;
    }

    @Override
    public String toString() {
        return toSymbolString();
    }
}
