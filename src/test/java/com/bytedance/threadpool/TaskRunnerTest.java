/*
 * Checks that a TaskRunner runs its task on a pool thread whose name starts with
 * ThreadPlus-fixed-.
 */
package com.bytedance.threadpool;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class TaskRunnerTest {
    @Test
    public void runsTaskOnNamedPoolThread() throws Exception {
        CompletableFuture<String> name = new CompletableFuture<String>();
        new TaskRunner(() -> name.complete(Thread.currentThread().getName()), "t", true).execute();
        // get waits at most 5 seconds, so a task that never runs makes the test fail with a
        // timeout instead of hanging.
        assertTrue(name.get(5, TimeUnit.SECONDS).startsWith("ThreadPlus-fixed-"));
    }
}
