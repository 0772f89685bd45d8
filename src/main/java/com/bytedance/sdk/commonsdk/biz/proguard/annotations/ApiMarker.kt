package com.bytedance.sdk.commonsdk.biz.proguard.annotations

/**
 * 标记库对外公开的 API（enums 包的 EnumEntries 等）。
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class ApiMarker
