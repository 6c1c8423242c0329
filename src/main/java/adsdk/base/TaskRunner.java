/*
 * Passes a Runnable to the scheduler built from ThreadPools.dbExecutor, so subclasses inherit a
 * way to run work on that executor.
 */
package adsdk.base;

import app.task.ThreadPools;
import app.task.executor.Schedulers;

public class TaskRunner implements Marker {
    public void runOnWorker(Runnable runnable) {
        Schedulers.fromExecutor(ThreadPools.dbExecutor).execute(runnable);
    }
}
