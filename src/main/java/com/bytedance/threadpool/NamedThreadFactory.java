/*
 * Creates threads named prefix-N with one daemon setting. N comes from a static counter in
 * TaskRunner that every factory shares, so numbers keep rising across all prefixes.
 */
package com.bytedance.threadpool;

import java.util.concurrent.ThreadFactory;

/** Threads named prefix-N, daemon or not. */
public class NamedThreadFactory implements ThreadFactory {
    private final String prefix;
    private final boolean daemon;

    public NamedThreadFactory(String prefix, boolean daemon) {
        this.prefix = prefix;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable r) {
        // The counter is incremented before use, so no two threads from any of these factories get
        // the same number.
        Thread t = new Thread(r, prefix + "-" + TaskRunner.threadCount.incrementAndGet());
        t.setDaemon(daemon);
        return t;
    }
}
