/*
 * Fixes the core BaseAdContainer to a view type and an AdPlacement-based model. The constructor
 * passes context, position, request and view proxy straight through. That proxy is the
 * ad.container.BaseAdContainer, a different class with the same simple name.
 */
package ad.container;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.ad.holder.AdContainer;
import adsdk.request.AdRequestApi;
import ad.model.AdPlacement;
import ad.sdk.core.container.BaseAdContainer;

public class ViewAdContainer<V extends View, M extends AdContainer<AdPlacement>>
        extends BaseAdContainer<V, M> {

    public ViewAdContainer(@NonNull Context context, @NonNull AdPosition position, @NonNull AdRequestApi request, @NonNull ad.container.BaseAdContainer<V, ? extends V, M, ?> viewProxy) {
        super(context, position, request, viewProxy);
    }

}
