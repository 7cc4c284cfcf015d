/*
 * Runs the SDK's request tasks on a background pool; each task posts its result to the main
 * thread itself.
 */
package com.tt.ug.le.game;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
