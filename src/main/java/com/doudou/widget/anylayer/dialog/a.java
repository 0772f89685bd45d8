package com.doudou.widget.anylayer.dialog;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.doudou.widget.anylayer.c;

/** {@link DialogLayer} under the short member names some callers use. */
public class a extends DialogLayer {

    /** {@link DialogLayer.AnimStyle} under its short name. */
    public enum f {
        ALPHA, ZOOM, TOP, BOTTOM, LEFT, RIGHT
    }

    public a(Context context) {
        super(context);
    }

    /** Same as {@link #contentView(int)}. */
    public a V1(@LayoutRes int id) {
        contentView(id);
        return this;
    }

    /** Same as {@link #animStyle(AnimStyle)}. */
    public a G1(f style) {
        animStyle(AnimStyle.valueOf(style.name()));
        return this;
    }

    /** Same as {@link #onInitialize}, for initializers that take the layer by its short type. */
    public a j(OnInitialize<c> initializer) {
        addInitializer(initializer);
        return this;
    }
}
