/*
 * Tells whether a view model's layout node type equals the expected type. TextUtils.equals treats
 * two nulls as equal instead of throwing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.template;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicViewModel;

public final class TemplateTypeMatcher {
    public static boolean matchesType(DynamicViewModel viewModel, String expectedType) {
        return TextUtils.equals(viewModel.getLayoutNode().getType(), expectedType);
    }
}
