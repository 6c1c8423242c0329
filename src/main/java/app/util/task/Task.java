package app.util.task;

/**
 * A piece of work with a result.
 */
public interface Task<R> {
    R call() throws Throwable;
}
