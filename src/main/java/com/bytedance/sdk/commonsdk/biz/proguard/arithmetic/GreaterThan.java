/*
 * Evaluates whether left is greater than right for boxed Java numbers of mixed types, and returns
 * the answer as a boxed Boolean. greaterThan chooses a typed helper from the runtime class of
 * left. Short and Byte take the int path, and a String is parsed as a float. Each helper then
 * branches on the runtime class of right, so the built-in > operator applies Java's binary numeric
 * promotion. A right operand of any other Number subclass, or null, matches no branch and ends in
 * an UnsupportedOperationException.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.arithmetic;

/**
 * @Desc: 求大于运算
 */
public class GreaterThan {

    /**
     * Every branch compares in double: for left 3.5 and Integer 3, the int widens to 3.0, so the
     * result is true. A NaN on either side always gives false.
     */
    public static Object greaterThanDouble(double left,Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left > right.intValue();
        }
        if (right instanceof Long) {
            return left > right.longValue();
        }
        if (right instanceof Float) {
            return left > right.floatValue();
        }
        if (right instanceof Double) {
            return left > right.doubleValue();
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(right, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * The float is widened to double only in the Double branch. In the Long branch the long is
     * converted to float, so a long above 2^24 may round before the comparison.
     */
    public static Object greaterThanFloat(float left,Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left > right.intValue();
        }
        if (right instanceof Long) {
            return left > right.longValue();
        }
        if (right instanceof Float) {
            return left > right.floatValue();
        }
        if (right instanceof Double) {
            return left > right.doubleValue();
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(right, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * int against Long compares in long, and int against Float compares in float. For 3 and 2.5f,
     * 3.0f > 2.5f gives true.
     */
    public static Object greaterThanInt(int left,Number right) {
        if(right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left > right.intValue();
        }
        if(right instanceof Long) {
            return left > right.longValue();
        }
        if(right instanceof Float) {
            return left > right.floatValue();
        }
        if(right instanceof Double) {
            return left > right.doubleValue();
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(right, new StringBuilder(), "This type of addition operation is not supported"));
    }

    public static Object greaterThanLong(long left,Number right) {
        if(right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left > right.intValue();
        }
        if(right instanceof Long) {
            return left > right.longValue();
        }
        if(right instanceof Float) {
            return left > right.floatValue();
        }
        if(right instanceof Double) {
            return left > right.doubleValue();
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(right, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * Worked path: "2.5" with Integer 2 is parsed to 2.5f and sent to greaterThanFloat, which
     * compares 2.5f > 2.0f and returns true.
     */
    public static Object greaterThan(Object left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return greaterThanInt(((Number) left).intValue(), right);
        }
        if(left instanceof Long) {
            return greaterThanLong((Long) left, right);
        }
        if(left instanceof Float) {
            return greaterThanFloat((Float) left,right);
        }
        if(left instanceof Double) {
            return greaterThanDouble((Double) left,right);
        }
        if(left instanceof String) {
            // A string that Float.parseFloat rejects, such as "abc", becomes an
            // UnsupportedOperationException, so callers see one exception type for every
            // unsupported left operand.
            try{
                return greaterThanFloat(Float.parseFloat((String) left),right);
            }catch (NumberFormatException e) {
                throw new UnsupportedOperationException(left.getClass().getName()+"This type of addition operation is not supported");
            }
        }
        // A null left passes no instanceof test and arrives here, where getClass() raises
        // NullPointerException instead.
        throw new UnsupportedOperationException(left.getClass().getName()+"This type of addition operation is not supported");
    }
}
