/*
 * Evaluates an addition node: left and then right are evaluated against the data map, and a null
 * from either side makes the result null. A String on either side means concatenation through a
 * per-thread StringBuilder; otherwise both values are cast to Number and summed by AdditionOps.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.node;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.arithmetic.AdditionOps;
import com.bytedance.sdk.commonsdk.biz.proguard.type.Operator;

/**
 * 相加
 */
public class AddNode extends BinaryOperatorNode {
    public AddNode() {
        super(Operator.PLUS);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        Object val1 = left.evaluate(data);
        if (val1 == null) return null;
        Object val2 = right.evaluate(data);
        // The right side is never evaluated when the left is null.
        if (val2 == null) return null;
        // e.g. "a" and 1 give "a1", while 1 and 2 go to AdditionOps.
        if (val1 instanceof String || val2 instanceof String) {
            StringBuilder sb = builder.get();
            sb.append(val1);
            sb.append(val2);
            String value = sb.toString();
            // Resets the shared per-thread builder so the next call on this thread starts empty.
            sb.setLength(0);
            return value;
        } else {
            return AdditionOps.add((Number) val1, (Number) val2);
        }
    }

    public static final ThreadLocal<StringBuilder> builder = new ThreadLocal<StringBuilder>() {
        public StringBuilder createBuilder() {
            return new StringBuilder();
        }

        @Override
        public StringBuilder initialValue() {
            return createBuilder();
        }
    };
}
