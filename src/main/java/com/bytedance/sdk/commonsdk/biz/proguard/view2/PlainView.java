package com.bytedance.sdk.commonsdk.biz.proguard.view2;

/**
 * A concrete view that adds nothing to {@link BaseView}.
 */
public final class PlainView extends BaseView {
}
