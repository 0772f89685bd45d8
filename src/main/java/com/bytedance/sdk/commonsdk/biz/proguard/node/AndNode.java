/*
 * Logical AND node: each side is converted with BooleanUtil.toBoolean and combined with
 * short-circuit &&, so the right side is not evaluated when the left converts to false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.convert.BooleanUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.type.Operator;

/**
 * 且
 */
public class AndNode extends BinaryOperatorNode {
    public AndNode() {
        super(Operator.DOUBLE_AMP);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        return BooleanUtil.toBoolean(left.evaluate(data)) && BooleanUtil.toBoolean(right.evaluate(data));
    }

    @Override
    public String toString() {
        return toSymbolString();
    }
}
