/*
 * Checks two event buses using CarpoEvent. The first test registers on support.event.EventBus and
 * posts on this package's EventBus, expecting only the CarpoEvent to arrive while a String post is
 * skipped; the second subscribes through RxBus, maps events to package names and expects nothing
 * after unsubscribe. Both tests write into the received list.
 */
package com.dalsaria.leard.market.provider.support.bus;

import static org.junit.Assert.assertEquals;

import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.CarpoEvent;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.EmCarpoEventResultType;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.EmCarpoEventType;
import com.dalsaria.leard.market.provider.support.event.EventBusSubscriber;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EventBusTest {

    /**
     * JUnit builds a new instance for each test method, so the list starts empty in both tests.
     */
    private final List<String> received = new ArrayList<>();

    /** What the receivers post on bus.EventBus reaches the home screen, which listens on event.EventBus. */
    @Test
    public void postOnBusReachesEventSubscriber() {
        EventBusSubscriber<CarpoEvent> events =
                com.dalsaria.leard.market.provider.support.event.EventBus.getInstance().register(CarpoEvent.class);
        // events.new ties the anonymous subscriber to this registered EventBusSubscriber instance.
        events.subscribe(events.new EventSubscriber<CarpoEvent>() {
            @Override
            public void onEvent(CarpoEvent event) {
                received.add(event.getPackageName());
            }
        });

        // The String posted first must be filtered out by type, which the size check of 1 shows.
        EventBus.getInstance().post("not a CarpoEvent");
        EventBus.getInstance().post(new CarpoEvent("com.example.game", EmCarpoEventType.INSTALL, EmCarpoEventResultType.SUCCESS));

        assertEquals(1, received.size());
        assertEquals("com.example.game", received.get(0));
        // Unregistered so this subscriber stops receiving CarpoEvents in later tests; it is
        // skipped if an assertion above fails.
        com.dalsaria.leard.market.provider.support.event.EventBus.getInstance().unregister(CarpoEvent.class, events);
    }

    /** After unregister nothing more arrives, also not through operators put between. */
    @Test
    public void unregisteredSubscriberGetsNothingMore() {
        com.dalsaria.leard.market.provider.support.bus.EventBusSubscriber<CarpoEvent> events =
                RxBus.getInstance().subscribe(CarpoEvent.class);
        // The map operator sits between the subscribed stream and received, so unsubscribing must
        // also stop delivery through it.
        events.map(CarpoEvent::getPackageName).subscribe(received::add);

        RxBus.getInstance().post(new CarpoEvent("a", EmCarpoEventType.UNINSTALL, EmCarpoEventResultType.SUCCESS));
        RxBus.getInstance().unsubscribe(CarpoEvent.class, events);
        // Posted after unsubscribe, so "b" must never reach the list.
        RxBus.getInstance().post(new CarpoEvent("b", EmCarpoEventType.UNINSTALL, EmCarpoEventResultType.SUCCESS));

        assertEquals(1, received.size());
        assertEquals("a", received.get(0));
    }
}
