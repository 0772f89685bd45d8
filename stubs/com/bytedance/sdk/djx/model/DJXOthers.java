// Stand-in for the DJX SDK's extra result info (not served).
package com.bytedance.sdk.djx.model;

public class DJXOthers {
    public boolean hasMore;
}
