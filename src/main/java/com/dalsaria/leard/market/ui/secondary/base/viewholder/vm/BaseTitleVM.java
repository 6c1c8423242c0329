/*
 * Abstract base for view models that wrap any model type and also act as title items; the
 * constructor only forwards the model.
 */
package com.dalsaria.leard.market.ui.secondary.base.viewholder.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.IBaseTitleItem;

public abstract class BaseTitleVM<T> extends VM<T> implements IBaseTitleItem {

    public BaseTitleVM(@NonNull T model) {
        super(model);
    }

}
