package app.task.executor;

import java.util.concurrent.Executor;

/**
 * Where the ad code runs a piece of work: directly, on the main thread or on a pool.
 */
public interface TaskExecutor extends Executor {
}
