/*
 * Sends custom statistic events and market app statistics to the backend through an injected
 * StatisticInteractor. init() must run first: initSdk injects the interactor and then triggers the
 * optional tracker. Uploads run on the default schedulers and report success or failure to an
 * optional ResultCallback.
 */
package com.dalsaria.ralrerix.hades.statisticians;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.ralrerix.hades.core.ResultCallback;
import com.dalsaria.ralrerix.hades.provider.bll.application.AppContext;
import com.dalsaria.ralrerix.hades.provider.bll.interactor.contract.StatisticInteractor;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.entity.CustomEventRoot;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.entity.DalsariaMarketAppStatisticRoot;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.ralrerix.hades.provider.support.bridge.compat.CompatSubscriber;
import com.dalsaria.ralrerix.hades.provider.support.bridge.compat.SchedulerCompat;
import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.ralrerix.hades.provider.support.log.AppLogger;
import com.dalsaria.ralrerix.hades.tracker.BaseTracker;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class AppStatistician extends AbstractStatistician {
    /**
     * Stays null until initSdk runs the injection, so uploadEvent or uploadMarketAppStatistic
     * called before init() throws a NullPointerException.
     */
    @Inject
    StatisticInteractor interactor;
    private BaseTracker listener;
    /**
     * Holds only the most recent upload subscription; each uploadStatistic call overwrites it.
     */
    private Disposable disposable;

    public AppStatistician(@NonNull BaseTracker baseTracker) {
        // The tracker is triggered once, in initSdk, after injection; the no-argument constructor
        // leaves it null, so nothing is tracked.
        listener = baseTracker;
    }

    public AppStatistician() {
    }

    @Override
    protected void initSdk() {
        AppLogger.info("jdoe", getClass().getSimpleName() + "-------init");
        AppContext.getInstance().statisticsComponent.injectStatistician(this);

        // Called after injection, so a tracker that uploads through this statistician already has
        // an interactor.
        if (listener != null) {
            listener.track();
        }
    }


    @Override
    public void uploadEvent(Context context, CustomEventRoot customEventRoot, @Nullable ResultCallback callback) {
        // The event supplies both the request parameters and the target URL; the context argument
        // is not used.
        uploadStatistic(customEventRoot.getLogicMap(), customEventRoot.getLogicalUrl(), callback);
    }


    private void uploadStatistic(Map<String, String> params, String url, ResultCallback callback) {
        interactor.requestWithParams(params, url).compose(SchedulerCompat.<BaseHttpResponse>defaultSchedulers())
                .subscribe(new CompatSubscriber<BaseHttpResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(BaseHttpResponse response) {
                        // The callback is optional: with null, success and failure are dropped
                        // after logging.
                        AppLogger.debug("mroe", getClass().getName() + "---------" + url + " 统计上报成功");
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }

                    @Override
                    public void onError(RxCompatException ex) {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                });
    }

    /**
     * Posts the market app statistic and only logs the string response; no callback or error
     * outcome is passed back to the caller.
     */
    public void uploadMarketAppStatistic(DalsariaMarketAppStatisticRoot dalsariaMarketAppStatisticRoot) {
        interactor.uploadDalsariaMarketEvent(dalsariaMarketAppStatisticRoot)
                .compose(SchedulerCompat.<String>defaultSchedulers())
                .subscribe(new CompatSubscriber<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(String o) {
                        AppLogger.debug("mroe", getClass().getName() + "--------uploadDalsariaMarketAppDownloadEvent-------" + o);
                    }
                });
    }
}
