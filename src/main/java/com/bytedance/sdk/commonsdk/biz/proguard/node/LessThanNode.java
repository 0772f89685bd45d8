/*
 * Less-than node: left is evaluated first, then right, and a null from either returns null.
 * Otherwise the right value is cast to Number and ComparisonOps.lessThan decides.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.arithmetic.ComparisonOps;
import com.bytedance.sdk.commonsdk.biz.proguard.type.Operator;

/**
 * 小于
 */
public class LessThanNode extends BinaryOperatorNode {
    public LessThanNode() {
        super(Operator.LT);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        Object val1 = left.evaluate(data);
        // The right side is not evaluated when the left is null.
        if (val1 == null) return null;
        Object val2 = right.evaluate(data);
        if (val2 == null) return null;
        return ComparisonOps.lessThan(val1, (Number) val2);
    }
}
