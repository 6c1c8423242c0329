/*
 * View-model wrapper for one AppDataEmpty model, built per item by EmptyViewHolder through the
 * AppDataEmptyVM::new constructor reference.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.empty.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppDataEmpty;

public class AppDataEmptyVM extends VM<AppDataEmpty> {

    public AppDataEmptyVM(@NonNull AppDataEmpty model) {
        super(model);
    }

}
