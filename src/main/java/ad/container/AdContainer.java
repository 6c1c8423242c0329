/*
 * Specializes BaseAdContainer by using one view type for both view parameters and one holder type
 * for both model parameters; the constructor only forwards its three collaborators.
 */
package ad.container;

import android.support.annotation.NonNull;
import android.view.View;

import ad.layout.AdLayout;
import ad.model.AdPlacement;
import adsdk.load.AdLoadTask;
import app.binding.BaseAdBinder;

/**
 * Desc: 广告容器
 */
public class AdContainer<V extends View, M extends app.ad.holder.AdContainer<AdPlacement>> extends BaseAdContainer<V, V, M, M> {

    public AdContainer(@NonNull AdLayout<V> layout, @NonNull AdLoadTask<M> holder, @NonNull BaseAdBinder<V, M> binder) {
        super(layout, holder, binder);
    }
}
