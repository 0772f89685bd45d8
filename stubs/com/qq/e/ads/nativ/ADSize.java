// Stand-in for the Tencent GDT ad SDK (not served): a template ad's size in dp.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "ADSize{" + width + "x" + height + "}";
    }
}
