/*
 * Submits itself, optionally wrapped, to one of two process-wide executors: a cached pool or a
 * five-thread fixed pool, chosen per instance when it is constructed. run then delegates to the
 * target Runnable, if there is one.
 */
package com.bytedance.threadpool;

import com.bytedance.framework.util.RuntimeFlags;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskRunner implements Runnable {
    private static final ExecutorService cachedPool;
    private static final ExecutorService fixedPool;
    protected static final AtomicInteger threadCount;
    private Runnable target;
    private final boolean useFixedPool;

    static {
        threadCount = new AtomicInteger();
        cachedPool = Executors.newCachedThreadPool(new NamedThreadFactory("ThreadPlus-cached", true));
        fixedPool = Executors.newFixedThreadPool(5, new NamedThreadFactory("ThreadPlus-fixed", true));
    }

    public TaskRunner() {
        this(false);
    }

    public TaskRunner(Runnable target, String name, boolean useFixedThread) {
        this.target = target;
        this.useFixedPool = useFixedThread;
    }

    public TaskRunner(boolean useFixedThread) {
        this.useFixedPool = useFixedThread;
    }

    public void execute() {
        // When RuntimeFlags is enabled, the pool receives a WrappedTask built around this runner;
        // otherwise it receives the runner itself.
        Runnable wrappedTask = RuntimeFlags.isEnabled() ? new WrappedTask(this) : this;
        // Fixed-pool tasks queue behind at most five running ones, while the cached pool adds
        // threads as needed.
        if (useFixedPool) {
            fixedPool.submit(wrappedTask);
        } else {
            cachedPool.submit(wrappedTask);
        }
    }

    @Override
    public void run() {
        // With no target, as with the boolean-only constructors, run does nothing unless a
        // subclass overrides it.
        if (target != null) {
            target.run();
        }
    }
}
