/*
 * Multiplies two boxed numbers of mixed types and returns the product boxed in the type chosen by
 * binary numeric promotion. multiply branches on the runtime class of left, and each typed helper
 * branches on the class of right. Short and Byte are treated as int. Some branches write the
 * operands in the other order. Multiplication is commutative, so this does not change the value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.arithmetic;

/**
 * @Desc: 乘法运算
 */
public class Multiply {


    /**
     * Every product here is computed in double and returned as a Double. 1.5 times Integer 2 gives
     * 3.0.
     */
    public static Object multiplyDouble(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left * right.intValue();
        }
        if (right instanceof Long) {
            return left * right.longValue();
        }
        if (right instanceof Float) {
            return left * right.floatValue();
        }
        if (right instanceof Double) {
            return right.doubleValue() * left;
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(right, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * Products with int, long or Float stay float, and a Double right gives a Double. 1.5f times 2
     * gives Float 3.0.
     */
    public static Object multiplyFloat(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left * right.intValue();
        }
        if (right instanceof Long) {
            return left * right.longValue();
        }
        if (right instanceof Float) {
            return right.floatValue() * left;
        }
        if (right instanceof Double) {
            return right.doubleValue() * left;
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(right, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * int times int is computed in 32 bits and wraps on overflow. 65536 * 65536 gives Integer 0.
     * With a Long right the int widens first, and the result is Long 4294967296.
     */
    public static Object multiplyInt(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return right.intValue() * left;
        }
        if (right instanceof Long) {
            return right.longValue() * left;
        }
        if (right instanceof Float) {
            return right.floatValue() * left;
        }
        if (right instanceof Double) {
            return right.doubleValue() * left;
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(right, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * Both integer branches compute in long and return a Long, which wraps only past 64 bits.
     */
    public static Object multiplyLong(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left * right.intValue();
        }
        if (right instanceof Long) {
            return right.longValue() * left;
        }
        if (right instanceof Float) {
            return right.floatValue() * left;
        }
        if (right instanceof Double) {
            return right.doubleValue() * left;
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(right, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * Short 3 times Byte 4 reaches multiplyInt and returns Integer 12, not a Short.
     */
    public static Object multiply(Number left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return multiplyInt(left.intValue(), right);
        }
        if (left instanceof Long) {
            return multiplyLong(left.longValue(), right);
        }
        if (left instanceof Float) {
            return multiplyFloat(left.floatValue(), right);
        }
        if (left instanceof Double) {
            return multiplyDouble(left.doubleValue(), right);
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(left, new StringBuilder(), "This type of addition operation is not supported"));
    }
}
