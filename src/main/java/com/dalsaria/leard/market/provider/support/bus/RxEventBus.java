package com.dalsaria.leard.market.provider.support.bus;

/** The event bus under the name some callers use. */
public final class RxEventBus extends EventBus {

    private RxEventBus() {
    }
}
