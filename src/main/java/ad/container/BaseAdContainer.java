/*
 * Holds one ad layout, load task and binder together so callers can fetch all three from a single
 * object. XV and XM let the binder and load task use subtypes of the layout's view and holder
 * types.
 */
package ad.container;

import android.support.annotation.NonNull;
import android.view.View;

import ad.layout.AdLayout;
import ad.model.AdPlacement;
import adsdk.load.AdLoadTask;
import app.binding.BaseAdBinder;
import app.ad.holder.AdContainer;

/**
 * Desc: 广告容器
 */
public class BaseAdContainer<V extends View, XV extends V, M extends AdContainer<AdPlacement>, XM extends M> {

    /**
     * These fields are public and can be reassigned, so each getter returns the current field
     * value rather than the constructor argument.
     */
    public AdLayout<V> layout;
    public AdLoadTask<XM> holder;
    public BaseAdBinder<XV, XM> binder;

    public BaseAdContainer(@NonNull AdLayout<V> layout, @NonNull AdLoadTask<XM> holder, @NonNull BaseAdBinder<XV, XM> binder) {
        this.layout = layout;
        this.holder = holder;
        this.binder = binder;
    }

    @NonNull
    public AdLayout<V> getLayout() {
        return layout;
    }

    @NonNull
    public AdLoadTask<XM> getHolder() {
        return holder;
    }

    @NonNull
    public BaseAdBinder<XV, XM> getBinder() {
        return binder;
    }

}
