/*
 * Appends the result of holder.dk() to sb and returns the builder's whole contents, not only the
 * appended part.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.recycler;

import com.bytedance.sdk.component.widget.recycler.RecyclerView;

public final class RecyclerTextAppender {
    public static String appendDescription(final RecyclerView holder, final StringBuilder sb) {
        sb.append(holder.dk());
        return sb.toString();
    }
}
