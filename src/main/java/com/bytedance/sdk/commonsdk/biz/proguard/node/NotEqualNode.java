/*
 * Inequality node that, unlike the arithmetic nodes, treats null as a value. Two Numbers go
 * through NumberEquality, so values of different numeric types can be compared, and other pairs
 * use equals.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.arithmetic.NumberEquality;
import com.bytedance.sdk.commonsdk.biz.proguard.type.Operator;

/**
 * 不等于
 */
public class NotEqualNode extends BinaryOperatorNode {
    public NotEqualNode() {
        super(Operator.NOT_EQ);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        Object val1 = left.evaluate(data);
        Object val2 = right.evaluate(data);
        // e.g. null and null give false, while null and 5 give true; both sides are always
        // evaluated.
        if (val1 == null && val2 == null) {
            return Boolean.FALSE;
        } else if (val1 == null && val2 != null) {
            return Boolean.TRUE;
        } else if (val1 != null && val2 == null) {
            return Boolean.TRUE;
        }

        if (val1 instanceof Number && val2 instanceof Number) {
            return !NumberEquality.equalTo((Number) val1, (Number) val2);
        } else {
            return !val1.equals(val2);
        }
    }
}
