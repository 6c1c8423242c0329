package com.dalsaria.leard.market.provider.support.usage;

/**
 * Represents a action (probably blocking according to subclass) with no params and no return
 * value, or throws an throwable when error.
 */
public interface ThrowingAction {
    /**
     * Execute the action, or throw an throwable when error.
     */
    void run() throws Throwable;
}
