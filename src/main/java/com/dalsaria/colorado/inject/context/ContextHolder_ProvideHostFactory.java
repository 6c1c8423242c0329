package com.dalsaria.colorado.inject.context;

import com.allalor.a.a.d.a_2;
import com.dalsaria.colorado.context.ContextHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextHolder_ProvideHostFactory implements Factory<a_2> {

    private final ContextHolder holder;

    @Override
    public a_2 get() {
        return provideInstance();
    }

    public ContextHolder_ProvideHostFactory(ContextHolder holder) {
        assert holder != null;
        this.holder = holder;
    }

    public a_2 provideInstance() {
        // Throws NullPointerException once the weakly held Viewer has been collected, because
        // getHost() then returns null.
        return Preconditions.checkNotNull(
                (a_2) holder.getHost(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<a_2> create(ContextHolder holder) {
        return new ContextHolder_ProvideHostFactory(holder);
    }
}
