/*
 * The superclass first receives a placeholder container: a no-op layout, a loader whose parseAd
 * gives null and a binder that binds nothing. Subclasses fill a SparseArray that maps material
 * type to Strategy. For each placement, prepareAd asks getAdType for a key, looks up the strategy
 * and installs the container it creates in place of the placeholder. It throws AdException when no
 * strategy is registered for that key.
 */
package app.ad.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.task.executor.Schedulers;
import ad.model.AdPlacement;
import app.binding.BaseAdBinder;
import app.ad.exception.AdException;
import app.ad.holder.AdContainer;
import adsdk.load.AdLoadTask;
import adsdk.request.AdRequestApi;
import ad.container.BaseAdContainer;
import ad.layout.AdLayout;
import app.ad.sdk.util.provider.Strategy;

/**
 * 开屏广告基类
 */
public abstract class BaseSplash<M extends AdContainer<AdPlacement>> extends ad.sdk.core.container.BaseAdContainer<View, M> {

    /**
     * Created lazily by putStrategy and null until the first registration, which prepareAd treats
     * as no strategy for any type.
     */
    public SparseArray<Strategy<BaseAdContainer<View, ?, M, ?>>> strategies;

    public BaseSplash(@NonNull Context context, @NonNull AdPosition adPosition, @NonNull AdRequestApi requestApi) {
        // canBind returns false and createView returns null, so nothing shows until prepareAd
        // replaces this container.
        super(context, adPosition, requestApi, new BaseAdContainer<>(new AdLayout<View>() {
                    @Override
                    public void apply(View child, AdContainer ad) {
                    }
                }, new AdLoadTask<M>(Schedulers.DIRECT) {
                    @Override
                    public M parseAd(AdPlacement adPlacement) throws Throwable {
                        return null;
                    }

                    @Override
                    public void display(M ad) {
                    }
                }, new BaseAdBinder<View, M>() {
                    @Override
                    public
                    @Nullable
                    View createView(@NonNull Context context) {
                        return null;
                    }

                    @Override
                    public boolean canBind(View parent, M child) throws Throwable {
                        return false;
                    }

                    @Override
                    public void onBind(View parent) throws Throwable {
                    }
                })
        );
    }

    /**
     * A second put for the same type replaces the first; returning this lets calls chain.
     */
    public BaseSplash<M> putStrategy(int adType, Strategy<BaseAdContainer<View, ?, M, ?>> strategy) {
        if (strategies == null) {
            strategies = new SparseArray<>();
        }
        strategies.put(adType, strategy);
        return this;
    }

    /** 按素材类型选取展示策略 */
    @Override
    public void prepareAd(@NonNull AdPlacement data) throws Throwable {
        super.prepareAd(data);
        // The lookup comes after the base preparation, so the superclass has handled the placement
        // before an unsupported type aborts.
        int type = getAdType(data);
        Strategy<BaseAdContainer<View, ?, M, ?>> strategy = strategies == null ? null : strategies.get(type);
        if (strategy == null) {
            // The message carries the manager's version and the numeric type, for example for a
            // GIF placement on an image-only splash.
            throw new AdException("This version(" + DalsariaAdManager.getInstance().getVersion() + ") does not support " + type + " type.");
        }
        setContainer(strategy.create());
    }

    /** 获取广告素材类型 */
    public abstract int getAdType(@NonNull AdPlacement adPlacement);
}
