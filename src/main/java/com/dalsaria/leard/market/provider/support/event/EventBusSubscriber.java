package com.dalsaria.leard.market.provider.support.event;

/** A subscriber to the one bus, for the callers that name this package. */
public class EventBusSubscriber<T> extends com.dalsaria.leard.market.provider.support.bus.EventBusSubscriber<T> {

    EventBusSubscriber(Class<T> type) {
        super(type);
    }
}
