/*
 * Declares which UI classes can be filled from the graph: one inject overload per activity or
 * dialog, backed by a ContextHolder module and by the interactor component.
 */
package com.dalsaria.leard.market.component.ui;

import com.dalsaria.colorado.context.ContextHolder;
import com.dalsaria.colorado.scope.PerFragment;
import com.dalsaria.leard.market.component.interactor.InteractorComponent;
import com.dalsaria.leard.market.ui.about.AboutActivity;
import com.dalsaria.leard.market.ui.secondary.app.AppSecondaryActivity;
import com.dalsaria.leard.market.ui.secondary.search.SearchActivity;
import com.dalsaria.leard.market.ui.splash.SplashActivity;
import com.dalsaria.leard.market.ui.tertiary.app.AppDetailActivity;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate.EvaluateDialog;
import com.dalsaria.leard.market.ui.tertiary.evaluate.EvaluateDetailActivity;
import com.dalsaria.leard.market.ui.topic.app.AppTopicActivity;

import dagger.Component;

/**
 * InteractorComponent is a dependency, so this component reads interactors through its getters.
 * Both it and a ContextHolder instance must be given to the builder before build().
 */
@PerFragment
@Component(modules = ContextHolder.class, dependencies = InteractorComponent.class)
public interface UiComponent {
    /**
     * Each call fills the passed object's injected members. The argument's compile-time type must
     * be exactly one of the listed classes for an overload to apply.
     */
    void inject(AboutActivity activity);

    void inject(AppSecondaryActivity activity);

    void inject(SearchActivity activity);

    void inject(SplashActivity activity);

    void inject(AppDetailActivity activity);

    void inject(EvaluateDialog evaluateDialog);

    void inject(EvaluateDetailActivity activity);

    void inject(AppTopicActivity activity);

}
