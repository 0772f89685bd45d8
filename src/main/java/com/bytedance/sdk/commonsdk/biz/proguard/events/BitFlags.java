/*
 * Holds single-bit flag constants and tests whether a mask shares any bit with a flag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.events;

public class BitFlags {
    public static final int MASK_ALL = 0x7FFFFFFF;
    public static final int FLAG_TWO = 1 << 1;
    public static final int FLAG_FOUR = 1 << 2;
    public static final int FLAG_EIGHT = 1 << 3;

    /**
     * The result is true if any bit overlaps, so hasFlag(6, FLAG_EIGHT) computes 6 & 8 = 0 and
     * returns false.
     */
    public static boolean hasFlag(int maskList, int targetFlag) {
        return (maskList & targetFlag) != 0;
    }

}
