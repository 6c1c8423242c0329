/*
 * Gives the ad view match-parent RelativeLayout params with a center-in-parent rule, then redraws
 * it; the holder is ignored.
 */
package ad.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ad.holder.AdContainer;

/**
 * 居中布局，广告内容居中
 */
public class CenterLayout<V extends View> implements AdLayout<V> {

    @Override
    public void apply(V container, AdContainer holder) {
        // RelativeLayout params carry the centering rule, so the parent should be a
        // RelativeLayout.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setLayoutParams(params);
        container.invalidate();
    }
}
