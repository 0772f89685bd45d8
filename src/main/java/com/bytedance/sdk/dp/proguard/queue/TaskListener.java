/*
 * Callback interface that receives a QueuedTask through onTaskReady.
 */
package com.bytedance.sdk.dp.proguard.queue;

public interface TaskListener {
    void onTaskReady(QueuedTask task);
}
