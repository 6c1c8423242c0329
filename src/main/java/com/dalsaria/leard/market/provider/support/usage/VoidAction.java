package com.dalsaria.leard.market.provider.support.usage;

/**
 * Represents a void action (not blocking, no params, return void).
 */
public interface VoidAction {

    /**
     * Execute the action.
     */
    void run();
}
