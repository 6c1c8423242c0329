/*
 * Declares two empty interfaces that tie KeySearchViewer to BaseViewer and KeySearchDefaultView to
 * BasePresenter.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.keysearchview;

import com.allalor.mvp.layer.presenter.BasePresenter;
import com.allalor.mvp.layer.viewer.BaseViewer;

public class KeySearchContracts {

    interface KeySearchViewListener extends BaseViewer {
    }

    interface KeySearchItemListener extends BasePresenter {

    }


}
