package com.dalsaria.leard.market.provider.support.usage;

/**
 * Represents a action (not blocking, no params, return void).
 */
public interface Action {

    /**
     * Execute the action.
     */
    void run();
}
