package com.dalsaria.leard.market.provider.support.bus;

/** The event bus under the name some callers use. */
public final class RxBus extends EventBus {

    private RxBus() {
    }
}
