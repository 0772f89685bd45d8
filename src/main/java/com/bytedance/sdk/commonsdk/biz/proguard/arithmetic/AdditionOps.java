/*
 * Adds two boxed numbers and returns the sum boxed as the wider operand kind, following Java
 * numeric promotion. add dispatches on the left operand's type and unboxes it. The chosen helper
 * then branches on the right operand's type and does the primitive addition. Integer, Short and
 * Byte all act as int, so their sums come back as Integer. Any other Number type in either
 * position throws UnsupportedOperationException whose text starts with that operand's class name.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.arithmetic;

public class AdditionOps {
    /**
     * Only the left operand is checked here. For example, add(Short 3, Long 4) takes the int path,
     * and addInt returns Long 7. A null left operand fails every check and then throws
     * NullPointerException when the message reads its class.
     */
    public static Object add(Number number, Number number2) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return addInt(number.intValue(), number2);
        }
        if (number instanceof Long) {
            return addLong(number.longValue(), number2);
        }
        if (number instanceof Float) {
            return addFloat(number.floatValue(), number2);
        }
        if (number instanceof Double) {
            return addDouble(number.doubleValue(), number2);
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * With a double on the left, every supported result is a Double, since int, long and float
     * operands are widened first. For example, 2.5 plus Float 0.5f gives Double 3.0.
     */
    public static Object addDouble(double d, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            double intValue = number.intValue();
            Double.isNaN(intValue);
            return d + intValue;
        } else if (number instanceof Long) {
            double longValue = number.longValue();
            Double.isNaN(longValue);
            return d + longValue;
        } else if (number instanceof Float) {
            return d + number.floatValue();
        } else {
            if (number instanceof Double) {
                return Double.valueOf(number.doubleValue() + d);
            }
            throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
        }
    }

    /**
     * Adding an int or a long converts it to float and yields a Float, so large longs can round:
     * 16777217L becomes 16777216f. Only a Double operand raises the result to Double.
     */
    public static Object addFloat(float f, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return f + number.intValue();
        } else if (number instanceof Long) {
            return f + number.longValue();
        } else {
            if (number instanceof Float) {
                return number.floatValue() + f;
            }
            if (number instanceof Double) {
                double doubleValue = number.doubleValue();
                double d = f;
                Double.isNaN(d);
                return Double.valueOf(doubleValue + d);
            }
            throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
        }
    }

    /**
     * int plus int, short or byte stays int and wraps on overflow, so Integer.MAX_VALUE plus 1
     * returns Integer.MIN_VALUE. With Long 1 the addition is done in long and returns Long
     * 2147483648.
     */
    public static Object addInt(int i, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return Integer.valueOf(number.intValue() + i);
        }
        if (number instanceof Long) {
            return Long.valueOf(number.longValue() + ((long) i));
        }
        if (number instanceof Float) {
            return number.floatValue() + ((float) i);
        }
        if (number instanceof Double) {
            double doubleValue = number.doubleValue();
            double d = (double) i;
            Double.isNaN(d);
            return Double.valueOf(doubleValue + d);
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * Every integral right operand gives a Long, and Long.MAX_VALUE plus 1 wraps to
     * Long.MIN_VALUE. Float and Double operands give Float and Double.
     */
    public static Object addLong(long j, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return Long.valueOf(j + ((long) number.intValue()));
        }
        if (number instanceof Long) {
            return Long.valueOf(number.longValue() + j);
        }
        if (number instanceof Float) {
            return number.floatValue() + ((float) j);
        }
        if (number instanceof Double) {
            double doubleValue = number.doubleValue();
            double d = (double) j;
            Double.isNaN(d);
            return Double.valueOf(doubleValue + d);
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
    }
}
