/*
 * Evaluates left < right, where the left value is a boxed number or a numeric string and the right
 * value is a boxed number, and returns a Boolean. lessThan converts the left value and passes it
 * to a helper for its type. That helper branches on the right operand's type and compares after
 * widening both sides to the wider primitive. Unsupported types on either side throw
 * UnsupportedOperationException whose text begins with the offending class name.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.arithmetic;

public class ComparisonOps {
    /**
     * The left operand is typed Object so that strings can reach this method. A null left operand
     * passes no check and throws NullPointerException when its class name is read.
     */
    public static Object lessThan(Object obj, Number number) {
        if ((obj instanceof Integer) || (obj instanceof Short) || (obj instanceof Byte)) {
            return lessThanInt(((Number) obj).intValue(), number);
        }
        if (obj instanceof Long) {
            return lessThanLong((Long) obj, number);
        }
        if (obj instanceof Float) {
            return lessThanFloat((Float) obj, number);
        }
        if (obj instanceof Double) {
            return lessThanDouble((Double) obj, number);
        }
        // A String is parsed as a float, so "2.5" compares like Float 2.5f. An unparsable string
        // such as "abc" ends as an UnsupportedOperationException naming java.lang.String, not a
        // NumberFormatException.
        if (!(obj instanceof String)) {
            StringBuilder sb = new StringBuilder();
            sb.append(obj.getClass().getName());
            sb.append("This type of addition operation is not supported");
            throw new UnsupportedOperationException(sb.toString());
        }
        try {
            return lessThanFloat(Float.parseFloat((String) obj), number);
        } catch (NumberFormatException e) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(obj.getClass().getName());
            sb2.append("This type of addition operation is not supported");
            throw new UnsupportedOperationException(sb2.toString());
        }
    }

    /**
     * The right operand is widened to double. A NaN on either side makes the result false.
     */
    public static Object lessThanDouble(double d, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return d < ((double) number.intValue());
        }
        if (number instanceof Long) {
            return d < ((double) number.longValue());
        }
        if (number instanceof Float) {
            return d < ((double) number.floatValue());
        }
        if (number instanceof Double) {
            return d < number.doubleValue();
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * int, long and float right operands are compared as float, and a Double as double. A long can
     * round when converted to float: 16777217L becomes 16777216f, so 16777216f < 16777217L yields
     * false.
     */
    public static Object lessThanFloat(float f, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return f < ((float) number.intValue());
        }
        if (number instanceof Long) {
            return f < ((float) number.longValue());
        }
        if (number instanceof Float) {
            return f < number.floatValue();
        }
        if (number instanceof Double) {
            return ((double) f) < number.doubleValue();
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * Short and Byte share the int path. A Long right operand widens i to long, so 5 < 5000000000L
     * is compared exactly and yields true.
     */
    public static Object lessThanInt(int i, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return i < number.intValue();
        }
        if (number instanceof Long) {
            return i < number.longValue();
        }
        if (number instanceof Float) {
            return ((float) i) < number.floatValue();
        }
        if (number instanceof Double) {
            return ((double) i) < number.doubleValue();
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
    }

    /**
     * Integral right operands are compared exactly as longs. With Float and Double operands, j is
     * converted first, so its low digits can round away.
     */
    public static Object lessThanLong(long j, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return j < ((long) number.intValue());
        }
        if (number instanceof Long) {
            return j < number.longValue();
        }
        if (number instanceof Float) {
            return ((float) j) < number.floatValue();
        }
        if (number instanceof Double) {
            return ((double) j) < number.doubleValue();
        }
        throw new UnsupportedOperationException(ErrorMessageBuilder.buildMessage(number, new StringBuilder(), "This type of addition operation is not supported"));
    }
}
