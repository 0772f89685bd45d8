package com.bytedance.sdk.commonsdk.biz.proguard.annotations

/**
 * 标记供生成代码调用、需显式选用的 API（enums 包的 enumEntries 工厂函数）。
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class OptInApi
