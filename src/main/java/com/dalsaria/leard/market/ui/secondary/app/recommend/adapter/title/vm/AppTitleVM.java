/*
 * Wraps an AppTitle model as a VM with no extra members. TitleViewHolder asks for these through
 * getItemVMs and reads the title back through getModel.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.title.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppTitle;

public class AppTitleVM extends VM<AppTitle> {

    /**
     * 一般情况下，我们用构造方法初始化
     * VM对应的Model
     *
     * @param model
     */
    public AppTitleVM(@NonNull AppTitle model) {
        super(model);
    }
}
