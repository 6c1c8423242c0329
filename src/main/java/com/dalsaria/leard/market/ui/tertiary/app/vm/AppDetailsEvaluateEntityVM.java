/*
 * Wraps an AppDetailsEvaluateEntity and reports success only when the model's status equals 0; any
 * other status counts as failure.
 */
package com.dalsaria.leard.market.ui.tertiary.app.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailsEvaluateEntity;

public class AppDetailsEvaluateEntityVM extends VM<AppDetailsEvaluateEntity> {
    public AppDetailsEvaluateEntityVM(@NonNull AppDetailsEvaluateEntity model) {
        super(model);
    }

    public boolean isSuccess(){
        return getModel().getStatus() == 0;
    }
}
