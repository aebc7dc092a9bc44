/*
 * Runs AdTasks on one shared cached pool. Its threads are named ad-task and are daemons, so they
 * never keep the JVM alive; idle threads are reclaimed.
 */
package com.lorradex.nzh;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdTaskDispatcher {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ad-task");
        t.setDaemon(true);
        return t;
    });

    // runs the task on the ad-SDK background pool
    public static void execute(AdTask task) {
        EXECUTOR.execute(task);
    }
}
