package ad.presenter;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import synchronized_.synchronized_.synchronized_.protected_.synchronized_.callback.AdResultListener;
import adsdk.core.impl.provider.manager.holder.AdHolder;

/**
 * Desc: 广告业务控制器
 */
public interface AdPresenter {


    /**
     * Results of a load reach the listener given to setListener, so set it first.
     */
    void load(AdPosition adPosition);

    void setListener(AdResultListener adResultListener);

    void show(AdHolder holder);

    void preload(AdHolder holder, boolean onlyLoad);

}
