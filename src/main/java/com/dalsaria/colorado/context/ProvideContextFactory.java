/*
 * Context factory that asks ContextHolder.getContext() on every get(), with no caching, so each
 * call reflects whether the viewer is still reachable and may return null.
 */
package com.dalsaria.colorado.context;

import android.content.Context;
import android.support.annotation.Nullable;

import dagger.internal.Factory;

public final class ProvideContextFactory implements Factory<Context> {

    private final ContextHolder holder;

    @Nullable
    @Override
    public Context get() {
        return provideInstance();
    }

    public ProvideContextFactory(ContextHolder holder) {
        assert holder != null;
        this.holder = holder;
    }

    @Nullable
    public Context provideInstance() {
        return holder.getContext();
    }

    public static Factory<Context> create(ContextHolder holder) {
        return new ProvideContextFactory(holder);
    }
}
