/*
 * Contract to hide, show or toggle the soft keyboard for a view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.view.View;

public interface KeyboardHost {
    void hideKeyboardFor(View view);

    void showKeyboardFor(View view);

    void toggleKeyboardFor(View view);
}
