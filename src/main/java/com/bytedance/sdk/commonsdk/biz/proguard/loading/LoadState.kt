/*
 * Enumerates the four states a loading operation can report.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.loading

/**
 * 加载状态
 */
enum class LoadState {  // 状态：加载完成，加载中，加载失败，加载到底部
    Complete, Loading, Fail, End
}
