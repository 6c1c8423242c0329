/*
 * Wraps an AppTopicIV model in the shared VM base, handing the non-null model to the base
 * constructor and adding no state.
 */
package com.dalsaria.leard.market.ui.topic.app.image.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicIV;

public class AppTopicIVVM extends VM<AppTopicIV> {
    public AppTopicIVVM(@NonNull AppTopicIV model) {
        super(model);
    }
}
