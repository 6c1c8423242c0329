/*
 * Subclass of BasePresenterImpl that adds no members or behavior.
 */
package com.dalsaria.leard.market.ui.screen.widget;

import com.allalor.mvp.layer.presenter.BasePresenterImpl;

public class ViewWidget extends BasePresenterImpl {
}
