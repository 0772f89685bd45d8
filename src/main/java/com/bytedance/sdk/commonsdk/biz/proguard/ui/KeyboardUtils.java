/*
 * Soft keyboard helpers that look up the InputMethodManager through the view's context; a null
 * view or a missing service turns each call into a no-op.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    public static void hideKeyboard(KeyboardHost host, View view) {
        if (null != view) {
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager == null)
                return;
            // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void showKeyboard(KeyboardHost host, View view) {
        if (null != view) {
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager == null)
                return;
            // SHOW_IMPLICIT marks the request as not explicitly made by the user, and the view
            // needs input focus for the request to take effect.
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void toggleKeyboard(KeyboardHost host, View view) {
        if (null != view) {
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager == null)
                return;
            // Toggles with zero flags and uses the view only to reach its context.
            manager.toggleSoftInput(0, 0);
        }
    }

}
