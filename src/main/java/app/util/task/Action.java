package app.util.task;

/**
 * A piece of work without a result.
 */
public interface Action {
    void run() throws Throwable;
}
