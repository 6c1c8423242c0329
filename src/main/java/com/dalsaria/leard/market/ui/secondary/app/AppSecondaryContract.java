/*
 * Declares both sides of the catalogue screen's view-presenter contract: the presenter loads
 * section pages, and the view receives results, exit candidates and the signal that the content is
 * empty.
 */
package com.dalsaria.leard.market.ui.secondary.app;

import com.allalor.mvp.layer.presenter.BasePresenter;
import com.allalor.mvp.layer.viewer.BaseViewer;
import com.dalsaria.leard.market.ui.secondary.app.dialog.vm.ExitRecommendVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendRootVM;

import java.util.List;
import java.util.Map;

public interface AppSecondaryContract {
  interface View extends BaseViewer {
      void onRecommendLoaded(AppRecommendRootVM vm);

      void setExitRecommends(List<ExitRecommendVM> exitRecommends);

      void focusRecommend();
  }

  interface Presenter extends BasePresenter {
    /**
     * index is the page number, with 1 as the first page; AppSecondaryActivity passes null for
     * entities at each of its calls.
     */
    void loadAppList(int sid, String category, int index,
        Map<String, String> entities);

    void loadWithDelay(long delay);

    void refresh();
  }
}
