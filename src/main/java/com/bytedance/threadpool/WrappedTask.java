package com.bytedance.threadpool;

import android.util.Log;

/** Runs a task and logs what it throws instead of losing it in the pool. */
public class WrappedTask implements Runnable {
    private final Runnable task;

    public WrappedTask(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (RuntimeException e) {
            Log.e("WrappedTask", "task failed", e);
        }
    }
}
