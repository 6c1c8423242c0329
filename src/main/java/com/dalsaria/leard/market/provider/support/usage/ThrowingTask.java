package com.dalsaria.leard.market.provider.support.usage;

/**
 * Represents a task (not blocking, no params, return void) that may throw any throwable.
 */
public interface ThrowingTask {

    /**
     * Execute the task.
     *
     * @throws Throwable when error
     */
    void run() throws Throwable;
}
