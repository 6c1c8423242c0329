/*
 * Strategy that sizes and positions an ad view for its holder's content.
 */
package ad.layout;

import android.view.View;

import app.ad.holder.AdContainer;

/**
 * Desc: 广告位布局适配器
 */
public interface AdLayout<V extends View> {

    void apply(V container, AdContainer holder);
}
