/*
 * Divides two boxed numbers and returns the quotient boxed as the wider operand kind. divide
 * dispatches on the dividend's type, and each helper branches on the divisor's type. When both
 * operands are integral, the quotient truncates toward zero and a zero divisor throws
 * ArithmeticException. Once a float or double is involved, a zero divisor gives Infinity or NaN
 * instead. Other Number types throw UnsupportedOperationException whose text begins with their
 * class name.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.arithmetic;

public class DivisionOps {
    /**
     * Short and Byte dividends take the int path, so divide(Short 7, Byte 2) returns Integer 3.
     */
    public static Object divide(Number number, Number number2) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return divideInt(number.intValue(), number2);
        }
        if (number instanceof Long) {
            return divideLong(number.longValue(), number2);
        }
        if (number instanceof Float) {
            return divideFloat(number.floatValue(), number2);
        }
        if (number instanceof Double) {
            return divideDouble(number.doubleValue(), number2);
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * Every supported divisor is widened to double and the result is a Double. For example, 1.0
     * divided by Integer 0 gives Infinity rather than an exception.
     */
    public static Object divideDouble(double d, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            double intValue = number.intValue();
            Double.isNaN(intValue);
            return d / intValue;
        } else if (number instanceof Long) {
            double longValue = number.longValue();
            Double.isNaN(longValue);
            return d / longValue;
        } else if (number instanceof Float) {
            return d / number.floatValue();
        } else {
            if (number instanceof Double) {
                return d / number.doubleValue();
            }
            throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
        }
    }

    /**
     * Integral divisors are converted to float and the result is a Float. A Double divisor widens
     * f and yields a Double.
     */
    public static Object divideFloat(float f, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return f / number.intValue();
        }
        if (number instanceof Long) {
            return f / number.longValue();
        }
        if (number instanceof Float) {
            return f / number.floatValue();
        }
        if (number instanceof Double) {
            double d = f;
            double doubleValue = number.doubleValue();
            Double.isNaN(d);
            return d / doubleValue;
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * int by int truncates, so 7 / 2 returns Integer 3 and -7 / 2 returns Integer -3. A Long
     * divisor makes this long division returning Long. A Float divisor gives a Float, so 7 / 2.0f
     * is 3.5f.
     */
    public static Object divideInt(int i, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return i / number.intValue();
        }
        if (number instanceof Long) {
            return i / number.longValue();
        }
        if (number instanceof Float) {
            return i / number.floatValue();
        }
        if (number instanceof Double) {
            double d = i;
            double doubleValue = number.doubleValue();
            Double.isNaN(d);
            return d / doubleValue;
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * Both integral cases do long division, return Long and truncate toward zero. An integral zero
     * divisor throws ArithmeticException.
     */
    public static Object divideLong(long j, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return j / number.intValue();
        }
        if (number instanceof Long) {
            return j / number.longValue();
        }
        if (number instanceof Float) {
            return j / number.floatValue();
        }
        if (number instanceof Double) {
            double d = j;
            double doubleValue = number.doubleValue();
            Double.isNaN(d);
            return d / doubleValue;
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
    }
}
