/*
 * Dagger factory that provides the holder's host as a BaseViewer. Each call to get reads the host
 * again through provideInstance, so nothing is cached between requests.
 */
package com.dalsaria.colorado.inject.context;

import com.allalor.mvp.layer.viewer.BaseViewer;
import com.dalsaria.colorado.context.ContextHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextHolder_ProvideHostFactory implements Factory<BaseViewer> {

    private final ContextHolder holder;

    @Override
    public BaseViewer get() {
        return provideInstance();
    }

    public ContextHolder_ProvideHostFactory(ContextHolder holder) {
        // The assert runs only when assertions are enabled; otherwise a null holder fails later,
        // at the first get.
        assert holder != null;
        this.holder = holder;
    }

    public BaseViewer provideInstance() {
        // Throws NullPointerException once the weakly held Viewer has been collected, because
        // getHost() then returns null.
        return Preconditions.checkNotNull(
                (BaseViewer) holder.getHost(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that generated components use to obtain the factory.
     */
    public static Factory<BaseViewer> create(ContextHolder holder) {
        return new ContextHolder_ProvideHostFactory(holder);
    }
}
