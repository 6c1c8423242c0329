/*
 * View-model wrapper for an AppRecommendContainer model; it adds nothing beyond what the generic
 * VM base already gives that model type.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appthree.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendContainer;

public class AppRecommendContainerVM extends VM<AppRecommendContainer> {

    public AppRecommendContainerVM(@NonNull AppRecommendContainer model) {
        super(model);
    }

}
