/*
 * Contract for loading ad placements for a position, reporting results to a listener, and
 * recording ad preload and display.
 */
package ad.presenter;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import adsdk.callback.AdResultListener;
import app.ad.holder.AdContainer;

/**
 * Desc: 广告业务控制器
 */
public interface AdPresenter {


    void load(AdPosition adPosition);

    void setListener(AdResultListener adResultListener);

    void show(AdContainer holder);

    void preload(AdContainer holder, boolean onlyLoad);

}
