package com.dalsaria.colorado.component.receiver.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * A receiver that ReceiverRegistry keeps under its identity (the class name) and registers with
 * its own filter. Broadcasts, and ReceiverParams dispatched through the registry, both end in
 * handleReceive.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    protected IntentFilter intentFilter;

    public abstract IntentFilter getIntentFilter();

    public abstract void handleReceive(Context context, Intent intent);

    public String getIdentity() {
        return getClass().getName();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handleReceive(context, intent);
    }

    public void handle(ReceiverParams params) {
        handleReceive(params.getContext(), params.getIntent());
    }
}
