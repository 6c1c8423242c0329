package com.dalsaria.leard.market.provider.support.event;

/**
 * The app's event bus for the callers that name this package: it registers on the one bus of
 * {@link com.dalsaria.leard.market.provider.support.bus.EventBus}, so they get what is posted there.
 */
public final class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public <T> EventBusSubscriber<T> register(Class<T> type) {
        return new EventBusSubscriber<>(type);
    }

    public <T> void unregister(Class<T> type, EventBusSubscriber<T> subscriber) {
        com.dalsaria.leard.market.provider.support.bus.EventBus.getInstance().unregister(type, subscriber);
    }
}
