package com.bytedance.sdk.commonsdk.biz.proguard.view2;

/**
 * PlainView 的基类；子类不需要它提供任何成员。
 */
public abstract class BaseView {
}
