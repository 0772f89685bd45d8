package com.doudou.widget.anylayer;

import android.content.Context;
import android.view.View;

import androidx.annotation.IdRes;

/** {@link Layer} under the short member names some callers use. */
public abstract class c extends Layer {

    public c(Context context) {
        super(context);
    }

    /** Same as {@link #getView(int)}. */
    public View B(@IdRes int id) {
        return getView(id);
    }

    /** Same as {@link #requireView(int)}. */
    public View m0(@IdRes int id) {
        return requireView(id);
    }

    /** Same as {@link #show()}. */
    public void u0() {
        show();
    }

    /** Same as {@link #dismiss()}. */
    public void z() {
        dismiss();
    }
}
