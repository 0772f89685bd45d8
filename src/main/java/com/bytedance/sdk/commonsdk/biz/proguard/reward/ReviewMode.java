package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService;

/** Review mode: the build handed to a store's review, where money features stay off. */
public final class ReviewMode {
    private ReviewMode() {
    }

    public static boolean isEnabled() {
        return TaskService.getInstance().isVivoOppoChannel();
    }
}
