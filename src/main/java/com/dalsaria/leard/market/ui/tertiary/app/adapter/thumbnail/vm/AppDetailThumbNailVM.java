/*
 * Wraps one AppDetailBanner model, so the thumbnail adapter and holders can read its thumbnail and
 * full image fields through getModel().
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.thumbnail.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailBanner;

public class AppDetailThumbNailVM extends VM<AppDetailBanner> {
    public AppDetailThumbNailVM(@NonNull AppDetailBanner model) {
        super(model);
    }
}
