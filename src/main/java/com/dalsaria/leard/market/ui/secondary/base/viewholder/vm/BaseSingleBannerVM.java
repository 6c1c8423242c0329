/*
 * Abstract base for view models that wrap any model type and also act as single-banner items; it
 * only passes the model up.
 */
package com.dalsaria.leard.market.ui.secondary.base.viewholder.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.IBaseSingleBannerItem;

/**
 * 图片父类 VM
 */
public abstract class BaseSingleBannerVM<T> extends VM<T> implements IBaseSingleBannerItem {
    public BaseSingleBannerVM(@NonNull T model) {
        super(model);
    }
}
