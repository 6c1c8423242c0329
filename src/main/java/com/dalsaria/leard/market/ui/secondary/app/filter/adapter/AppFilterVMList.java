package com.dalsaria.leard.market.ui.secondary.app.filter.adapter;

import com.dalsaria.leard.market.ui.screen.adapter.FilterableAdapter;
import com.dalsaria.leard.market.ui.secondary.app.filter.vm.AppFilterVM;

//用来渲染父类View
public class AppFilterVMList extends FilterableAdapter<AppFilterVM> {
}
