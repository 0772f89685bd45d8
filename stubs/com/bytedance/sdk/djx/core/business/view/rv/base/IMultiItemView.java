// Stand-in for the DJX SDK's multi-type list item binder (not served).
package com.bytedance.sdk.djx.core.business.view.rv.base;

public abstract class IMultiItemView {
    /** A layout id (Integer) or a ready View. */
    public abstract Object getItemViewLayoutId();

    public abstract boolean isForViewType(Object item, int position);

    public abstract void bindViewHolder(BaseViewHolder holder, Object item, int position);
}
