/*
 * Runs a graph of boolean tasks. Each constructor records the task's dependencies and adds the
 * task to each dependency's dependents list. start runs compute either on the calling thread or on
 * the executor. A non-null result goes through setResult, which stores it, calls onResultChanged
 * and notifies dependents. A dependent starts once every pending dependency has reported TRUE,
 * while a FALSE from any dependency marks it FALSE and passes the failure on without running
 * compute.
 */
package com.bytedance.sdk.dp.proguard.helper;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.proguard.thread.ThreadTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * @Description 同步、异步依赖任务的抽象类，可用来实现深度串、并行的个性化依赖的任务
 */
public abstract class Task {
    /**
     * Async results are posted here, so dependents of async tasks are notified on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The full list of dependencies, kept so that reset can rebuild pendingDependencies.
     */
    private List<Task> dependencies;
    private List<Task> dependents;
    /**
     * Shrinks as dependencies report TRUE, and the task starts when it becomes empty.
     */
    private List<Task> pendingDependencies;
    //任务是异步的
    public boolean async;
    //任务的结果
    public Boolean result;
    //任务是否已停止，默认为false
    private boolean stopped;
    /**
     * Must be non-null when async is true, because start calls execute on it.
     */
    private ThreadPoolExecutor executor;

    public Task(Task... dependencies) {
        // Builds a synchronous task that has no executor.
        this(false, null, dependencies);
    }

    public Task(boolean async, ThreadPoolExecutor executor, Task... dependencies) {
        this.dependencies = new ArrayList();
        this.dependents = new ArrayList();
        this.pendingDependencies = new ArrayList();
        this.result = null;
        this.async = false;
        this.stopped = false;
        this.executor = null;
        this.async = async;
        this.executor = executor;

        for (Task dependency : dependencies) {
            this.dependencies.add(dependency);
            this.pendingDependencies.add(dependency);
            // The back-link is what lets this dependency notify the new task later.
            dependency.dependents.add(this);
        }

    }

    //任务开始执行时的回调
    public void onStart() {
    }

    //任务的依赖关系有更新时的回调
    public void onDependencyUpdated(Task dependency) {
    }

    //任务的结果更新时的回调
    public void onResultChanged() {
    }

    //执行当前任务，返回任务的结果
    public abstract Boolean compute();

    //任务依赖关系更新时的逻辑
    private void onDependencyChanged(Task dependency) {
        this.onDependencyUpdated(dependency);
        Boolean result = dependency.result;
        if (Boolean.TRUE.equals(result)) {
            // remove returns false for a repeated report, so start runs only once. For example, if
            // A depends on B and C, B's TRUE leaves [C] pending, and C's TRUE empties the list and
            // starts A.
            if (this.pendingDependencies.remove(dependency) && this.pendingDependencies.isEmpty()) {
                this.start();
            }
        } else if (Boolean.FALSE.equals(result)) {
            // The FALSE result is set directly, without onResultChanged, and passed on down the
            // chain.
            this.result = Boolean.FALSE;
            this.notifyDependents();
        }

    }

    //任务结果更新后，通知(遍历传递更新后的任务依赖关系)
    private void notifyDependents() {
        // A cancelled task tells none of its dependents about its result.
        if (!this.stopped) {
            Iterator iterator = this.dependents.iterator();

            while (iterator.hasNext()) {
                Task dependent = (Task) iterator.next();
                dependent.onDependencyChanged(this);
            }

        }
    }

    public void setResult(final boolean value, boolean inMain) {
        Runnable runnable = new Runnable() {
            public void run() {
                Task.this.result = value;
                Task.this.onResultChanged();
                Task.this.notifyDependents();
            }
        };
        // When inMain is true, the result becomes visible only after the main thread runs the
        // posted runnable.
        if (inMain) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }

    }

    //无依赖关系开始启动任务，有依赖关系波及
    public void start() {
        if (!this.stopped) {
            // A task that already has a result does nothing here until reset is called. A compute
            // that returns null leaves the result unset, so dependents keep waiting.
            if (this.result == null) {
                this.onStart();
                if (this.async) {
                    this.executor.execute(new ThreadTask() {
                        public void run() {
                            Boolean result = Task.this.compute();
                            if (result != null) {
                                Task.this.setResult(result, true);
                            }

                        }
                    });
                } else {
                    // Synchronous tasks notify their dependents on this same thread, which can
                    // start those dependents recursively.
                    Boolean result = this.compute();
                    if (result != null) {
                        this.setResult(result, false);
                    }
                }

            }
        }
    }

    //停止任务
    public void cancel() {
        // Blocks later starts and notifications, but a compute that is already running goes on.
        this.stopped = true;
    }

    //把任务重置为初始状态
    public void reset() {
        this.result = null;
        this.stopped = false;
        // Only this task is reset. Its dependencies keep their own results.
        this.pendingDependencies.clear();
        this.pendingDependencies.addAll(this.dependencies);
    }

    /**
     * A task that succeeds as soon as it starts, which then releases every task that depends on
     * it.
     */
    public static class TrueTask extends Task {
        public TrueTask() {
        }

        public Boolean compute() {
            return Boolean.TRUE;
        }
    }
}
