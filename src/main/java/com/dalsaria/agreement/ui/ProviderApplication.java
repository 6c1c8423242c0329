/*
 * Holds the agreement module's start-up values in one eagerly built instance that the util classes
 * read.
 */
package com.dalsaria.agreement.ui;

import android.content.Context;

/**
 * Holds what the agreement module was started with: the application context and the channel.
 */
public class ProviderApplication {

    private static final ProviderApplication instance = new ProviderApplication();

    private Context context;
    private String channel;

    private ProviderApplication() {
    }

    public static ProviderApplication getInstance() {
        return instance;
    }

    /**
     * Only the application context is kept, so no activity is held; a null context leaves the
     * earlier one in place while the channel is still replaced.
     */
    public void initialize(Context context, String channel) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        this.channel = channel;
    }

    public Context getContext() {
        return context;
    }

    public String getChannel() {
        return channel;
    }
}
