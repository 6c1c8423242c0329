/*
 * Wraps an AppDetailDescription so the feed can turn description entries into view models. It only
 * passes the model to the VM base class.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.describe.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailDescription;

public class AppDetailDescriptionVM extends VM<AppDetailDescription> {

    public AppDetailDescriptionVM(@NonNull AppDetailDescription model) {
        super(model);
    }
}
