package com.dalsaria.leard.market.myapp.inject.viewer;

import com.dalsaria.colorado.context.ContextHolder;
import com.dalsaria.colorado.scope.PerFragment;
import com.dalsaria.leard.market.myapp.inject.component.MineAppComponent;
import com.dalsaria.leard.market.myapp.inject.component.DialogComponent;
import com.dalsaria.leard.market.myapp.ui.mineapp.dialog.MineAppDialog;
import com.dalsaria.leard.market.myapp.ui.view.MineAppModuleView;

import dagger.Component;

/**
 * ContextHolder is listed as a module, and the builder requires an instance of it; the interactors
 * come from the MineAppComponent dependency.
 */
@PerFragment
@Component(
    modules = {ContextHolder.class},
    dependencies = {MineAppComponent.class}
)
public interface ViewerComponent extends DialogComponent {
    void inject(MineAppModuleView view);

    void inject(MineAppDialog dialog);
}
