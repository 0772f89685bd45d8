/*
 * Subtracts a right boxed number from a left one and returns the difference boxed as the wider
 * operand kind. subtract dispatches on the left operand, and each helper branches on the right one
 * following Java numeric promotion. Integer, Short and Byte act as int, and integral results wrap
 * on overflow. Any float or double operand makes the result floating point. Other Number types
 * throw UnsupportedOperationException whose text starts with the offending class name.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.arithmetic;

public class SubtractionOps {
    /**
     * Operand order matters here. subtract(Integer 10, Long 3) runs subtractInt(10, 3L) and
     * returns Long 7.
     */
    public static Object subtract(Number number, Number number2) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return subtractInt(number.intValue(), number2);
        }
        if (number instanceof Long) {
            return subtractLong(number.longValue(), number2);
        }
        if (number instanceof Float) {
            return subtractFloat(number.floatValue(), number2);
        }
        if (number instanceof Double) {
            return subtractDouble(number.doubleValue(), number2);
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * Every result is a Double, because int, long and float right operands are widened to double
     * first.
     */
    public static Object subtractDouble(double d, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            double intValue = number.intValue();
            Double.isNaN(intValue);
            return d - intValue;
        } else if (number instanceof Long) {
            double longValue = number.longValue();
            Double.isNaN(longValue);
            return d - longValue;
        } else if (number instanceof Float) {
            return d - number.floatValue();
        } else {
            if (number instanceof Double) {
                return d - number.doubleValue();
            }
            throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
        }
    }

    /**
     * int and long right operands are converted to float, giving a Float. Only a Double right
     * operand produces a Double.
     */
    public static Object subtractFloat(float f, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return f - number.intValue();
        } else if (number instanceof Long) {
            return f - number.longValue();
        } else {
            if (number instanceof Float) {
                return f - number.floatValue();
            }
            if (number instanceof Double) {
                double d = f;
                double doubleValue = number.doubleValue();
                Double.isNaN(d);
                return d - doubleValue;
            }
            throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
        }
    }

    /**
     * int minus int stays int and wraps, so Integer.MIN_VALUE minus 1 returns Integer.MAX_VALUE.
     * With a Long right operand, i is widened and the result is a Long.
     */
    public static Object subtractInt(int i, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return i - number.intValue();
        }
        if (number instanceof Long) {
            return i - number.longValue();
        }
        if (number instanceof Float) {
            return i - number.floatValue();
        }
        if (number instanceof Double) {
            double d = i;
            double doubleValue = number.doubleValue();
            Double.isNaN(d);
            return d - doubleValue;
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * An int right operand widens to long, so every integral case returns a Long. Float and Double
     * right operands give Float and Double.
     */
    public static Object subtractLong(long j, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return j - number.intValue();
        }
        if (number instanceof Long) {
            return j - number.longValue();
        }
        if (number instanceof Float) {
            return j - number.floatValue();
        }
        if (number instanceof Double) {
            double d = j;
            double doubleValue = number.doubleValue();
            Double.isNaN(d);
            return d - doubleValue;
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
    }
}
