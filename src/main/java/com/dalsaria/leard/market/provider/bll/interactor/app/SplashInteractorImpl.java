/*
 * Fetches launch-screen image URLs and a silence entity from the server and caches them. getSplash
 * stores the about and start image URLs in the global preferences. getStartImageUrl and
 * getAboutImageUrl later read them back without any network access. onSplashShown requests the
 * silence data with a timestamp and a signature, then saves the result both in preferences and on
 * AppContextHolder.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import android.text.TextUtils;

import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.bll.application.device.DeviceInfo;
import com.dalsaria.leard.market.provider.bll.interactor.base.BaseInteractor;
import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;
import com.dalsaria.leard.market.provider.dal.net.http.entity.splash.SilenceEntity;
import com.dalsaria.leard.market.provider.dal.net.http.entity.splash.SilenceInfoResponse;
import com.dalsaria.leard.market.provider.dal.net.http.entity.splash.SplashRoot;
import com.dalsaria.leard.market.provider.dal.net.http.url.UrlBuilder;
import com.dalsaria.leard.market.provider.dal.prefs.PrefsHelper;
import com.dalsaria.leard.market.provider.dal.channel.Md5Utils;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 启动页查询.
 */
public class SplashInteractorImpl extends BaseInteractor implements com.dalsaria.leard.market.provider.bll.interactor.api.SplashInteractor {
    /**
     * These preference keys are shared by getSplash, onSplashShown and the two getters. Changing
     * them makes previously stored values unreachable.
     */
    public static final String START_IMG_KEY = "splash_data_start_img";
    public static final String ABOUT_IMG_KEY = "splash_data_about_img";
    public static final String SILENCE_KEY = "splash_data_silence";
    @Inject
    RequestFactory httpApi;
    @Inject
    @Named("PREFS_GLOBAL")
    PrefsHelper prefs;

    public SplashInteractorImpl() {
        getDataComponent().inject(this);
    }

    @Override
    public Observable<SplashRoot.SplashData> getSplash() {
        return httpApi.createRequest(UrlBuilder.resolveUrl("/b1/nav/start")).get().observable(SplashRoot.class).compose(
                RxSchedulers.mainThread()).compose(ensureBizSucceed()).map(splashRoot -> {
            // A null data object skips caching, and returning null from map ends the stream with
            // an error in RxJava 2.
            if(splashRoot.getData()!=null){
                // The about image is written even when empty. An empty start image instead removes
                // its key, so getStartImageUrl then finds no stored value.
                prefs.putString(ABOUT_IMG_KEY, splashRoot.getData().getAboutimg()).apply();
                if (TextUtils.isEmpty(splashRoot.getData().getStartimg())) {
                    prefs.editor.remove(START_IMG_KEY).apply();
                } else {
                    prefs.putString(START_IMG_KEY, splashRoot.getData().getStartimg()).apply();
                }
            }
            return splashRoot.getData();
        });
    }

    @Override
    public void onSplashShown() {
        // One timestamp string is sent as times and, followed by the device's dbid, hashed with
        // MD5 into sign. Both parameters must come from this single value.
        String nowTime = String.valueOf(System.currentTimeMillis());
        // Fire-and-forget: the subscription is not returned, so callers cannot cancel it or learn
        // whether it succeeded.
        httpApi.createRequest(UrlBuilder.resolveUrl("/b1/nav/silencewlist"))
                .get()
                .addParameter("times", nowTime)
                .addParameter("sign", Md5Utils.md5(nowTime + DeviceInfo.getInstance().getDbid()))
                .observable(SilenceInfoResponse.class)
                .compose(RxSchedulers.mainThread())
                .compose(ensureBizSucceed())
                .subscribe(new RxCompatObserver<SilenceInfoResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SilenceInfoResponse silenceInfoResponse) {
                        if (silenceInfoResponse.getData() != null) {
                            SilenceEntity silenceEntity = silenceInfoResponse.getData();
                            // The entity's toString() is what gets persisted, so its format
                            // defines the stored text. The same object is also set on
                            // AppContextHolder for in-memory use.
                            prefs.putString(SILENCE_KEY, silenceEntity.toString()).apply();
                            AppContextHolder.getInstance().setSilenceEntity(silenceEntity);
                        }
                    }
                });

    }

    @Override
    public String getStartImageUrl() {
        // Reads only the cache written by getSplash; no request is made.
        return prefs.getString(START_IMG_KEY);
    }

    @Override
    public String getAboutImageUrl() {
        return prefs.getString(ABOUT_IMG_KEY);
    }
}
