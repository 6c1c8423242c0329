/*
 * Stores the binder, ad and view reference that attach hands over, so subclasses can render into
 * the view; reset clears the binder and ad but keeps the view reference.
 */
package presenter;

import android.support.annotation.Nullable;
import android.view.View;

import java.lang.ref.WeakReference;

import ad.model.AdPlacement;
import app.ad.holder.AdContainer;
import app.binding.BaseAdBinder;

/**
 * Base ad presenter holding the bound ad, its binder and a weak reference to the view.
 */
public abstract class BaseAdPresenter<V extends View, R extends AdContainer<AdPlacement>> {
    public BaseAdBinder<V, R> presenter;
    public R ad;
    public WeakReference<V> viewRef;

    public void reset() {
        this.presenter = null;
        this.ad = null;
    }

    public void attach(BaseAdBinder<V, R> presenter, R ad, WeakReference<V> viewRef) {
        this.ad = ad;
        this.presenter = presenter;
        this.viewRef = viewRef;
    }

    @Nullable
    public V getView() {
        // Returns null both before any attach and once the referenced view has been collected, so
        // callers must check the result.
        return viewRef == null ? null : viewRef.get();
    }

    public abstract void render(V adView, R ad) throws Throwable;
}
