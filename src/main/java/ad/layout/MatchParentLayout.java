/*
 * Applies match-parent width and height to the ad view regardless of holder content, then
 * invalidates it so it redraws.
 */
package ad.layout;

import android.view.View;
import android.view.ViewGroup;

import app.ad.holder.AdContainer;

/**
 * 尺寸匹配布局，广告内容的宽高铺满ViewGroup
 */
public class MatchParentLayout<V extends View> implements AdLayout<V> {

    @Override
    public void apply(V container, AdContainer holder) {
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.invalidate();
    }
}
