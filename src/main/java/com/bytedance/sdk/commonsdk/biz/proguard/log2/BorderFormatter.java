/*
 * Frames a String[] of segments. It writes a top rule, then each line of every non-null segment
 * prefixed with "║ ", then a bottom rule.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

/**
 * Draws a box around the given lines.
 */
public class BorderFormatter implements Formatter {
    @Override
    public String format(Object data) {
        StringBuilder sb = new StringBuilder("╔════════════════════════════════════════\n");
        // Any argument other than a String[] throws ClassCastException. A segment "a\nb" gives two
        // framed lines.
        for (String segment : (String[]) data) {
            if (segment == null) {
                continue;
            }
            for (String line : segment.split("\n")) {
                sb.append("║ ").append(line).append('\n');
            }
        }
        return sb.append("╚════════════════════════════════════════").toString();
    }
}
