/*
 * Tests whether two boxed numbers hold the same numeric value, whatever their boxed types, and
 * returns a primitive boolean. equalTo branches on the runtime class of left and the typed helper
 * branches on the class of right. Both operands are promoted to a common type before ==. As a
 * result, Integer 2 equals Long 2, even though Integer.equals would reject that pair. Unsupported
 * Number subclasses and a null right end in UnsupportedOperationException.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.arithmetic;

/**
 * @Desc: 数字相等判断
 */
public class NumberEquality {


    /**
     * Comparison happens in double: 2.0 equals Integer 2. NaN never equals anything, itself
     * included, while 0.0 and -0.0 count as equal.
     */
    public static boolean equalToDouble(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left == right.intValue();
        }
        if (right instanceof Long) {
            return left == right.longValue();
        }
        if (right instanceof Float) {
            return left == right.floatValue();
        }
        if (right instanceof Double) {
            return left == right.doubleValue();
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(right, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * Against a Double, the float is widened. 0.1f compared with 0.1d is false because the float
     * holds a nearby but different value.
     */
    public static boolean equalToFloat(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left == right.intValue();
        }
        if (right instanceof Long) {
            return left == right.longValue();
        }
        if (right instanceof Float) {
            return left == right.floatValue();
        }
        if (right instanceof Double) {
            return left == right.doubleValue();
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(right, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * int against Float converts the int to float, so 16777217 equals 16777216f after rounding.
     */
    public static boolean equalToInt(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left == right.intValue();
        }
        if (right instanceof Long) {
            return left == right.longValue();
        }
        if (right instanceof Float) {
            return left == right.floatValue();
        }
        if (right instanceof Double) {
            return left == right.doubleValue();
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(right, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * The Long branch compares exactly in 64 bits. The Float and Double branches convert the long
     * first, which can make two distinct longs equal the same floating value.
     */
    public static boolean equalToLong(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left == right.intValue();
        }
        if (right instanceof Long) {
            return left == right.longValue();
        }
        if (right instanceof Float) {
            return left == right.floatValue();
        }
        if (right instanceof Double) {
            return left == right.doubleValue();
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(right, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * Short 5 and Double 5.0 go through equalToInt, which compares 5.0 == 5.0 and returns true.
     */
    public static boolean equalTo(Number left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return equalToInt(left.intValue(), right);
        }
        if (left instanceof Long) {
            return equalToLong(left.longValue(), right);
        }
        if (left instanceof Float) {
            return equalToFloat(left.floatValue(), right);
        }
        if (left instanceof Double) {
            return equalToDouble(left.doubleValue(), right);
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(left, new StringBuilder(), "This type of addition operation is not supported"));
    }


}
