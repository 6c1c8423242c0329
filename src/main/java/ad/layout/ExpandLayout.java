/*
 * Sets plain match-parent params so the ad view fills its parent in both directions, ignoring the
 * holder, then redraws it.
 */
package ad.layout;

import android.view.View;
import android.view.ViewGroup;

import app.ad.holder.AdContainer;

/**
 * 扩展布局，广告位宽高铺满ViewGroup
 */
public class ExpandLayout<V extends View> implements AdLayout<V> {

    @Override
    public void apply(V container, AdContainer holder) {
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.invalidate();
    }
}
