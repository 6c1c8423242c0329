package com.dalsaria.colorado.context;

import com.allalor.mvp.layer.viewer.Viewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideHostFactory implements Factory<Viewer> {

    private final ContextHolder holder;

    @Override
    public Viewer get() {
        return provideInstance();
    }

    public ProvideHostFactory(ContextHolder holder) {
        assert holder != null;
        this.holder = holder;
    }

    public Viewer provideInstance() {
        // Throws NullPointerException once the weakly held Viewer has been collected, because
        // getHost() then returns null.
        return Preconditions.checkNotNull(
                holder.getHost(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Viewer> create(ContextHolder holder) {
        return new ProvideHostFactory(holder);
    }
}
