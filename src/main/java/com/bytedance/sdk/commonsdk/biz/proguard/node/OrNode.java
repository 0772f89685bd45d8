/*
 * Logical OR node: each side passes through BooleanUtil.toBoolean and is combined with
 * short-circuit ||, so the right side is evaluated only when the left converts to false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.convert.BooleanUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.type.Operator;

/**
 * 或
 */
public class OrNode extends BinaryOperatorNode {
    public OrNode() {
        super(Operator.DOUBLE_BAR);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        return BooleanUtil.toBoolean(left.evaluate(data)) || BooleanUtil.toBoolean(right.evaluate(data));
    }

    @Override
    public String toString() {
        return toSymbolString();
    }
}
