/*
 * Abstract generic view model that passes a non-null value of type T to the VM constructor and
 * declares itself an IBaseFourBannerTitleItem, adding no members.
 */
package com.dalsaria.leard.market.ui.control.viewholoer.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.IBaseFourBannerTitleItem;

public abstract class BaseFourBannerTitleVM<T> extends VM<T> implements IBaseFourBannerTitleItem {
    public BaseFourBannerTitleVM(@NonNull T t) {
        super(t);
    }
}
