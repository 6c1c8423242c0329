/*
 * Supplies a string stored in the global preferences, read fresh on each getName call.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.bll.interactor.base.BaseInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.TextProvider;
import com.dalsaria.leard.market.provider.dal.prefs.PrefsHelper;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 启动图
 */
public class SplashAboutInteractor extends BaseInteractor implements TextProvider {
    private static final String PREFS_KEY = "a";

    /**
     * The PREFS_GLOBAL qualifier picks which PrefsHelper binding the data component injects.
     */
    @Inject
    @Named("PREFS_GLOBAL")
    PrefsHelper prefs;

    public SplashAboutInteractor() {
        getDataComponent().inject(this);
    }


    @Override
    public String getName() {
        // Reads the fixed "splash_data_about_img" key on each call, with no caching.
        return prefs.getString("splash_data_about_img");
    }
}
