// Stand-in for the Tencent GDT ad SDK (not served): a load error.
package com.qq.e.comm.util;

public class AdError {
    /** GDT's code for a request that found no ad. */
    public static final int NO_AD = 5004;
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "AdError{" + code + ", " + msg + "}";
    }
}
