package com.dalsaria.colorado.component.receiver.base;

import android.content.Context;
import android.content.Intent;

/**
 * An intent handed to one registered receiver (by its identity) without a broadcast.
 */
public class ReceiverParams {
    private final String identity;
    private final Context context;
    private final Intent intent;

    public ReceiverParams(String identity, Context context, Intent intent) {
        this.identity = identity;
        this.context = context;
        this.intent = intent;
    }

    public String getIdentity() {
        return identity;
    }

    public Context getContext() {
        return context;
    }

    public Intent getIntent() {
        return intent;
    }
}
