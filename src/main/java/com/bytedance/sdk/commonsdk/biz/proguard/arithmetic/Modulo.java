/*
 * Computes Java's % remainder for two boxed numbers of possibly different types. remainder
 * branches on the runtime class of left, and the typed helper it calls branches on the class of
 * right before applying %. The boxed result type follows binary numeric promotion: Integer when
 * both sides are int-sized, Long if either is long and neither is floating, then Float, and Double
 * if either is double. The sign of a remainder always follows the left operand.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.arithmetic;

/**
 * @Desc: 求余运算
 */
public class Modulo {

    /**
     * Floating-point remainder never throws on zero. 5.5 % 2 gives 1.5, while 5.5 % 0 gives NaN.
     */
    public static Object remainderOfDouble(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left % right.intValue();
        }
        if (right instanceof Long) {
            return left % right.longValue();
        }
        if (right instanceof Float) {
            return left % right.floatValue();
        }
        if (right instanceof Double) {
            return left % right.doubleValue();
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(right, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * The result is a Float unless right is a Double. 7.5f % 2 gives Float 1.5.
     */
    public static Object remainderOfFloat(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left % right.intValue();
        }
        if (right instanceof Long) {
            return left % right.longValue();
        }
        if (right instanceof Float) {
            return left % right.floatValue();
        }
        if (right instanceof Double) {
            return left % right.doubleValue();
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(right, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * Branches with only integer operands raise ArithmeticException when right is zero. The sign
     * follows left: -7 % 3 gives Integer -1, and -7 % 3L gives Long -1.
     */
    public static Object remainderOfInt(int left,Number right) {
        if(right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left % right.intValue();
        }
        if(right instanceof Long) {
            return left % right.longValue();
        }
        if(right instanceof Float) {
            return left % right.floatValue();
        }
        if(right instanceof Double) {
            return left % right.doubleValue();
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(right, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * In both integer branches the int right widens to long, so the result is always a Long. A
     * Float or Double right switches to floating remainder, which returns NaN on zero.
     */
    public static Object remainderOfLong(long left,Number right) {
        if(right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left % right.intValue();
        }
        if(right instanceof Long) {
            return left % right.longValue();
        }
        if(right instanceof Float) {
            return left % right.floatValue();
        }
        if(right instanceof Double) {
            return left % right.doubleValue();
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(right, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * left must already be a Number. Unlike GreaterThan.greaterThan, strings are not parsed here.
     * Short 7 % Byte 4 goes through remainderOfInt and yields Integer 3.
     */
    public static Object remainder(Number left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return remainderOfInt(left.intValue(), right);
        }
        if(left instanceof Long) {
            return remainderOfLong(left.longValue(),right);
        }
        if(left instanceof Float) {
            return remainderOfFloat(left.floatValue(),right);
        }
        if(left instanceof Double) {
            return remainderOfDouble(left.doubleValue(),right);
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(left, new StringBuilder(), "This type of addition operation is not supported"));
    }
}
