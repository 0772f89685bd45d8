// Stand-in for the DP content SDK's task queue (not served): queued tasks are handed, in order, to the listener.
package com.bytedance.sdk.dp.proguard.queue;

import java.util.ArrayDeque;
import java.util.Deque;

public final class TaskQueue {
    private static final TaskQueue INSTANCE = new TaskQueue();
    private final Deque<QueuedTask> tasks = new ArrayDeque<>();
    private TaskListener listener;

    public static TaskQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void setListener(TaskListener listener) {
        this.listener = listener;
        drain();
    }

    public synchronized void add(QueuedTask task) {
        tasks.add(task);
        drain();
    }

    private void drain() {
        while (listener != null && !tasks.isEmpty()) {
            QueuedTask task = tasks.poll();
            task.markStarted();
            listener.onTaskReady(task);
        }
    }
}
