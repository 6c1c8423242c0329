/*
 * Checks that NetworkChangeReceiver, once handed to ReceiverRegistry, turns connectivity
 * broadcasts and directly dispatched ReceiverParams into ReceiverManagerEvent posts on the shared
 * EventBus. setUp subscribes a recorder for that event type and tearDown removes it, so each test
 * counts only its own posts. Broadcasts are delivered by running the main looper.
 */
package com.dalsaria.colorado.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dalsaria.colorado.component.receiver.base.ReceiverParams;
import com.dalsaria.leard.market.provider.dal.net.http.entity.convenientkey.ReceiverManagerEvent;
import com.dalsaria.leard.market.provider.support.bus.EventBus;
import com.dalsaria.leard.market.provider.support.bus.EventBusSubscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Receivers kept by ReceiverRegistry hear their broadcasts and post on the event bus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReceiverRegistryTest {
    /**
     * Events the subscriber received, in order.
     */
    private final List<ReceiverManagerEvent> posted = new ArrayList<>();
    private EventBusSubscriber<ReceiverManagerEvent> subscriber;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // register returns the bus subscriber for this event type; the EventSubscriber given to it
        // appends each event to posted.
        subscriber = EventBus.getInstance().register(ReceiverManagerEvent.class);
        subscriber.subscribe(subscriber.new EventSubscriber<ReceiverManagerEvent>() {
            @Override
            public void onEvent(ReceiverManagerEvent event) {
                posted.add(event);
            }
        });
    }

    @After
    public void tearDown() {
        // EventBus is a shared instance, so leaving the subscriber registered would keep an
        // earlier test's list growing during later tests.
        EventBus.getInstance().unregister(ReceiverManagerEvent.class, subscriber);
    }

    /** A network change broadcast reaches the registered receiver, which posts it on the bus; after unregister it does not. */
    @Test
    public void networkChangePostedWhileRegistered() {
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        // register hooks the receiver up to broadcasts on the context and returns the registry, so
        // the same receiver can be unregistered later.
        ReceiverRegistry registry = new ReceiverRegistry().register(app, receiver);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so it must run before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, posted.size());

        registry.unregister(app, receiver);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Still one: the broadcast after unregister posted nothing.
        assertEquals(1, posted.size());
    }

    /** Params dispatched by identity go only to a receiver kept under that identity. */
    @Test
    public void dispatchByIdentity() {
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        ReceiverRegistry registry = new ReceiverRegistry();

        // A registry holding no receivers drops the params without posting.
        registry.dispatch(new ReceiverParams(receiver.getIdentity(), app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
        assertEquals(0, posted.size());

        // add returns the registry, so the kept receiver gets the same params and posts once.
        registry.add(receiver).dispatch(new ReceiverParams(receiver.getIdentity(), app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
        assertEquals(1, posted.size());
    }
}
