/*
 * Declares the component that exposes the PrefsHelper named PREFS_GLOBAL, built from
 * GlobalPrefsModule and held in GlobalPrefsScope.
 */
package com.dalsaria.leard.market.provider.bll.inject.component;

import com.dalsaria.leard.market.provider.bll.inject.prefs.GlobalPrefsModule;
import com.dalsaria.leard.market.provider.bll.inject.scope.GlobalPrefsScope;
import com.dalsaria.leard.market.provider.dal.prefs.PrefsHelper;

import dagger.Component;

import javax.inject.Named;

/**
 * des:数据配置接口
 */
@GlobalPrefsScope
@Component(modules = {GlobalPrefsModule.class})
public interface PrefsComponent {
    @Named("PREFS_GLOBAL")
    PrefsHelper providePrefs();
}
