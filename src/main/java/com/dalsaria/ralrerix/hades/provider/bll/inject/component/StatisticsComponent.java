/*
 * Declares the application-scoped dependency component built from the prefs, interactor and
 * network modules, with one method per class whose fields it fills in. DaggerStatisticsComponent
 * implements it, and BaseTracker reads the running instance from AppContext.
 */
package com.dalsaria.ralrerix.hades.provider.bll.inject.component;

import com.dalsaria.ralrerix.hades.provider.bll.inject.interactor.InteractorModule;
import com.dalsaria.ralrerix.hades.provider.bll.inject.net.NetModule;
import com.dalsaria.ralrerix.hades.provider.bll.inject.prefs.PrefsModule;
import com.dalsaria.ralrerix.hades.provider.bll.inject.scope.ApplicationScope;
import com.dalsaria.ralrerix.hades.provider.bll.interactor.impl.StatisticInteractorImpl;
import com.dalsaria.ralrerix.hades.statisticians.AppStatistician;
import com.dalsaria.ralrerix.hades.tracker.event.EventTracker;

import dagger.Component;

@ApplicationScope
@Component(modules = {
        PrefsModule.class,
        InteractorModule.class,
        NetModule.class
})
public interface StatisticsComponent {
    void injectInteractor(StatisticInteractorImpl interactor);

    void injectStatistician(AppStatistician appStatistician);

    // Called from EventTracker.send.
    void injectTracker(EventTracker tracker);
}
