/*
 * Constant node for the literals true, false and null, which are matched case-insensitively in the
 * constructor. Any other word is rejected there, and evaluate returns the stored value without
 * reading the data map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.expression.ExpressionNode;
import com.bytedance.sdk.commonsdk.biz.proguard.type.NodeType;
import com.bytedance.sdk.commonsdk.biz.proguard.type.ValueType;

/**
 * 关键字节点
 */
public class KeywordNode implements ExpressionNode {
    public final Object value;

    public KeywordNode(String value) {
        // "TRUE", "True" and "true" all map to Boolean.TRUE.
        if (value.equalsIgnoreCase("true")) {
            this.value = Boolean.TRUE;
        } else if (value.equalsIgnoreCase("false")) {
            this.value = Boolean.FALSE;
        } else if (value.equalsIgnoreCase("null")) {
            this.value = null;
        } else {
            // Any other text, e.g. "yes", throws here; a null argument throws NullPointerException
            // at the first equalsIgnoreCase.
            throw new IllegalArgumentException();
        }
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        return value;
    }

    @Override
    public String toString() {
        return "KeywordNode [keywordValue=" + value + "]";
    }

    @Override
    public String toSymbolString() {
        // A null value prints as "NULL" because it has no toString to call.
        if (value != null) {
            return value.toString();
        } else {
            return "NULL";
        }
    }

    @Override
    public NodeType getType() {
        return ValueType.CONSTANT;
    }
}
