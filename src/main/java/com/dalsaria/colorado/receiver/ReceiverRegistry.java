/*
 * Keeps broadcast receivers keyed by their identity and registers or unregisters them with a
 * Context. add and addOrReplace store receivers without registering them; registerAll registers
 * everything stored. dispatchById and dispatch pass ReceiverParams to the stored receiver with a
 * matching identity. Methods return this so calls can be chained, and getInstance returns one
 * shared registry.
 */
package com.dalsaria.colorado.receiver;

import android.content.Context;

import com.dalsaria.colorado.component.receiver.base.BaseReceiver;
import com.dalsaria.colorado.component.receiver.base.ReceiverParams;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReceiverRegistry {

    /**
     * Holds one receiver per identity; a later put under the same identity overwrites the earlier
     * entry.
     */
    private ConcurrentHashMap<String, BaseReceiver> receivers;

    public ReceiverRegistry() {

        receivers = new ConcurrentHashMap<>();
    }


    public void registerAll(Context context) {

        for (Map.Entry<String, BaseReceiver> entry : receivers.entrySet()) {
            // Each stored receiver is registered with its own filter.
            context.registerReceiver(entry.getValue(), entry.getValue().getIntentFilter());
        }
    }

    /**
     * Only the map entries are dropped; receivers already registered with a Context stay
     * registered.
     */
    public ReceiverRegistry clearReceivers() {
        receivers.clear();
        return this;
    }

    public ReceiverRegistry register(Context context, BaseReceiver receiver) {
        // A known identity makes this a no-op even for a different instance, so the first receiver
        // stored stays in place.
        if (!receivers.containsKey(receiver.getIdentity())) {
            receivers.put(receiver.getIdentity(), receiver);
            context.registerReceiver(receiver, receiver.getIntentFilter());
        }
        return this;

    }

    /**
     * Unregisters the instance passed in, not the one stored under that identity, and does nothing
     * for an unknown identity.
     */
    public ReceiverRegistry unregister(Context context, BaseReceiver receiver) {
        if (receivers.containsKey(receiver.getIdentity())) {
            context.unregisterReceiver(receiver);
            receivers.remove(receiver.getIdentity());
        }
        return this;

    }

    /**
     * Stores without registering, replacing any receiver under the same identity.
     */
    public ReceiverRegistry addOrReplace(BaseReceiver receiver) {
        if (receivers.containsKey(receiver.getIdentity())) {
            receivers.replace(receiver.getIdentity(), receiver);
        } else {
            receivers.put(receiver.getIdentity(), receiver);
        }

        return this;
    }


    public ReceiverRegistry add(BaseReceiver receiver) {

        // A null receiver is ignored; an existing identity is overwritten.
        if (receiver != null)
            receivers.put(receiver.getIdentity(), receiver);
        return this;
    }


    public void unregisterAll(Context context) {

        for (Map.Entry<String, BaseReceiver> entry : receivers.entrySet()) {
            try {
                context.unregisterReceiver(entry.getValue());
            } catch (IllegalArgumentException ignored) {
                // Stored through add or addOrReplace and never registered with this context.
            }
        }
        receivers.clear();
        // The map is left empty, so the shared instance stays usable after this call.
        receivers = new ConcurrentHashMap<>();
    }


    /**
     * A null identity throws NullPointerException; an unknown identity is silently ignored.
     */
    public ReceiverRegistry dispatchById(String identity, ReceiverParams params) {
        if (identity == null) throw new NullPointerException("identity must not be null");
        if (receivers.containsKey(identity)) receivers.get(identity).handle(params);
        return this;
    }


    /**
     * Routes by the identity carried in params; null params or a null identity throw.
     */
    public ReceiverRegistry dispatch(ReceiverParams params) {
        if (params == null || params.getIdentity() == null)
            throw new NullPointerException("parameters is must not be null");
        if (receivers.containsKey(params.getIdentity())) receivers.get(params.getIdentity()).handle(params);
        return this;
    }

    public ReceiverRegistry dispatchWith(BaseReceiver receiver, ReceiverParams params) {


        return this;
    }

    /**
     * The nested holder class delays creating the instance until getInstance first reads
     * SingletonHolder.
     */
    private static class SingletonHolder {
        private static ReceiverRegistry instance = new ReceiverRegistry();
    }

    public static synchronized ReceiverRegistry getInstance() {

        return SingletonHolder.instance;
    }

}
