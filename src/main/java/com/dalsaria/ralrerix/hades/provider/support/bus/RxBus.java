package com.dalsaria.ralrerix.hades.provider.support.bus;

import com.dalsaria.leard.market.provider.support.bus.EventBus;

/** Posts the statistics library's events on the app's one event bus. */
public final class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private RxBus() {
    }

    public static RxBus get() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getInstance().post(event);
    }
}
