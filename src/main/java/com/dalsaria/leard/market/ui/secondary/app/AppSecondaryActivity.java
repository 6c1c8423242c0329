/*
 * Runs the app catalogue screen, with a left menu of sections and a content area that switches
 * between a recommend view, a rank view and a my-apps view. onCreate injects the presenter, reads
 * the section id from the intent and asks for page 1. The presenter answers through
 * onRecommendLoaded, which fills the left menu once and shows the recommend or rank layout,
 * depending on whether the result carries a rank list. Picking another menu entry clears the
 * content and loads that entry's id, and id -1 shows the installed-apps view instead. Install and
 * uninstall events keep the exit dialog's candidates marked correctly, and the back key opens that
 * dialog.
 */
package com.dalsaria.leard.market.ui.secondary.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.dalsaria.leard.market.myapp.ui.view.MineAppModuleView;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.CarpoEvent;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.EmCarpoEventResultType;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.EmCarpoEventType;
import com.dalsaria.leard.market.provider.bll.inject.installer.InstallReceiver;
import com.dalsaria.leard.market.provider.bll.inject.installer.SilentInstallHelper;
import com.dalsaria.leard.market.provider.dal.channel.ChannelHelper;
import com.dalsaria.leard.market.provider.dal.channel.StatReporter;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendRoot;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.event.EventBus;
import com.dalsaria.leard.market.provider.support.event.EventBusSubscriber;
import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;
import com.dalsaria.leard.market.ui.secondary.app.dialog.ExitDialog;
import com.dalsaria.leard.market.ui.secondary.app.dialog.vm.ExitRecommendVM;
import com.dalsaria.leard.market.ui.secondary.app.rank.AppRankView;
import com.dalsaria.leard.market.ui.secondary.app.recommend.AppRecommendView;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendRootVM;
import com.dalsaria.leard.market.ui.secondary.base.BaseSecondaryActivity;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.BaseSecondaryLeftMenu;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.SearchLeftMenu;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.vm.BaseSecondaryMenuItemVM;
import com.dalsaria.update.Update;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@com.wangjie.rapidrouter.a.a.c(a = "db://applist",
        b = {
            @com.wangjie.rapidrouter.a.a.b(a = "sid", b = Integer.class)
        })
public class AppSecondaryActivity extends BaseSecondaryActivity
    implements AppSecondaryContract.View, AppRankView.PageLoadListener,
    AppRecommendView.PageListener {
  // Section id used when the intent has no sid extra, also returned as the default menu position.
  private static final int DEFAULT_SID = 7;
  @Inject AppSecondaryPresenter presenter;
  // Selected left-menu id, which every presenter load uses; -1 selects the my-apps section.
  private int sid = DEFAULT_SID;
  // Category sent with page loads; it stays "0" because nothing here reassigns it.
  private String category = "0";

  private AppRecommendView recommendView;
  private AppRankView rankView;
  private MineAppModuleView myAppsView;
  private AppRecommendRootVM recommendData;
  // Creation time in milliseconds, used for the duration report in onDestroy.
  private long startTime;
  private ExitDialog exitDialog;
  // Time of the last handled back press, for the 300 ms debounce in onKeyDown.
  private long lastBackTime;
  // Exit-dialog candidates set by the presenter and updated by install events; null until
  // setExitRecommends runs.
  List<ExitRecommendVM> exitRecommends;
  private EventBusSubscriber<CarpoEvent> carpoEvents;
  @Override public BaseSecondaryLeftMenu createLeftMenu() {
    return new SearchLeftMenu(this);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startTime = System.currentTimeMillis();

    applyDefaultBackground();
    // Injection has to come before attachView, and sid has to be read before initViews, because
    // initViews issues the first load with it.
    getViewerComponent().inject(this);
    presenter.attachView(this);
    sid = getIntent().getIntExtra("sid",
        DEFAULT_SID);

    initMenu();
    initViews();
    checkUpdate();
    presenter.loadWithDelay(1000);
  }

  private void checkUpdate() {
    Update update = new Update(this,
        "UPDATE_APP_KEY_PLACEHOLDER");
    update.setUpdateLisener(null);
    update.setChannel(ChannelHelper.getChannel());
    update.showLog(true);
    update.startUpdate(false);
  }

  private void initViews() {
    recommendView = new AppRecommendView(this, this);
    recommendView.setListener(this);

    rankView = new AppRankView(this, this);
    rankView.setListener(this);

    myAppsView = new MineAppModuleView(this, this);
    // onEnter here pairs with onExit in onDestroy.
    myAppsView.onEnter();

    // Loads the first page of the selected section with the default category.
    presenter.loadAppList(sid,
        category, 1, null);

    // The event subscription made here is released in onDestroy.
    onContentSwitched();
  }

  // Keeps the installed flag of the exit recommendations in sync with install/uninstall events
  void onContentSwitched() {
    carpoEvents = EventBus.getInstance().register(CarpoEvent.class);
    carpoEvents.observeOn(RxSchedulers.defaultScheduler()).observeOn(RxSchedulers.defaultScheduler()).subscribe(
        carpoEvents.new EventSubscriber<CarpoEvent>() {
          @Override public void onEvent(CarpoEvent e) {
            // Events are ignored until the presenter has supplied candidates, and also when the
            // event has no package name; failed events change nothing.
            if (ListUtils.isEmpty(exitRecommends) || StringUtils.isEmpty(
                e.getPackageName())) {
              return;
            }
            if (e.getCarpoEventResultType() == EmCarpoEventResultType.SUCCESS) {
              if (e.getCarpoEventType() == EmCarpoEventType.INSTALL) {
                for (ExitRecommendVM vm : exitRecommends) {
                  // Only the first candidate with the same package name is updated.
                  if (e.getPackageName().equals(vm.getModel().getPackname())) {
                    vm.setInstalled(true);
                    break;
                  }
                }
              } else if (e.getCarpoEventType() == EmCarpoEventType.UNINSTALL) {
                for (ExitRecommendVM vm : exitRecommends) {
                  if (e.getPackageName()
                      .equals(vm.getModel().getPackname())) {
                    vm.setInstalled(false);
                    break;
                  }
                }
              }
            }
          }
        });
  }
  public void updateLeftMenu(List<BaseSecondaryMenuItemVM> menuItemVMList) {
    // The menu is filled only from the first result, and later results keep the existing items and
    // selection.
    if (!ListUtils.isEmpty(leftMenu.getAdapter().getList())) {
      return;
    }
    leftMenu.setItems(menuItemVMList);
    leftMenu.selectItemById(sid);
  }

  public void showRecommend(AppRecommendRootVM vm) {
    AppRecommendRoot model = vm.getModel();
    if (recommendView != null) {
      recommendView.setTitle(vm.getTitle());
      recommendView.bind(vm);
      // setInitialMenu is told whether the feed came back empty.
      setInitialMenu(ListUtils.isEmpty(model.getFeedList()), sid);
    }
  }

  private void showRankPage(AppRecommendRootVM vm) {
    if (rankView != null) {
      rankView.update(vm);
      setInitialMenu(ListUtils.isEmpty(vm.getModel().getFeedList()), sid);
    }
  }

  @Override public void onRecommendLoaded(AppRecommendRootVM vm) {
    recommendData = vm;

    // When expandMenuOnce returns true, the page is not shown here, and onAnimationFinished calls
    // showCurrentPage instead.
    boolean expandOnce = expandMenuOnce();
    showNetworkError(false);
    setContentVisible(true);
    updateLeftMenu(vm.getMenuItemVMList());
    if (!expandOnce) {
      showCurrentPage();
    }

    loadBackgroundImageWithFlag(vm.getModel().getBgUrl(),
        true);
  }

  @Override public void onAnimationFinished() {
    super.onAnimationFinished();
    showCurrentPage();
  }

  private void showCurrentPage() {
    // Nothing is shown until a first result has arrived.
    if (recommendData == null) return;
    // A null rank list selects the recommend layout, otherwise the rank layout. The rows of the
    // other view are cleared in either case.
    if (recommendData.getAppRankVMS() == null) {
      switchContentView(recommendView);
      rankView.clearRows();
      showRecommend(recommendData);
    } else {
      StatReporter.getInstance().reportPage(getApplicationContext(), "tab_ranking");
      switchContentView(rankView);
      recommendView.clearRows();
      showRankPage(recommendData);
    }
  }

  @Override public void focusRecommend() {
    // The network-error view appears only when the recommend view is current, or no view is, and
    // it has no items; any other content view leaves the screen as it is.
    if (recommendView != null && (getCurrentContent() == recommendView || getCurrentContent() == null)) {
      if (recommendView.hasItems()) {
        return;
      }
    } else {
      return;
    }
    showNetworkError(true);
  }

  @Override public void setExitRecommends(List<ExitRecommendVM> exitRecommends) {
    this.exitRecommends = exitRecommends;
  }


  // title is sent as the category argument of the load.
  @Override public void loadPage(int index, String title) {
    // Index 1 is the first page, so the rank rows start over.
    if (index == 1 && rankView != null) {
      rankView.clearRows();
    }

    presenter.loadAppList(sid, title, index, null);
  }

  @Override public void onLeftMenuClick() {
    StatReporter.getInstance().reportPage(getApplicationContext(), "click_search");
    DefaultRouterMapping.route(this, "dbl://search?fid=1");
  }

  @Override public void onPositionSelected(int idx) {
    if (leftMenu == null) {
      return;
    }
    int id = sid;
    // Choosing the id that is already selected does nothing, so no reload happens.
    if (id != leftMenu.getItemIdAt(idx)) {
      this.sid = leftMenu.getItemIdAt(idx);

      setContentVisible(false);
      if (recommendView != null) {
        recommendView.clearIfNotEmpty();
      }
      // Id -1 shows the installed-apps view without a network load.
      if (sid == -1) {
        showMyApps();
      } else {
        // Report names are one lower than the list position, so idx 3 reports tab_2.
        StatReporter.getInstance().reportPage(getApplicationContext(), "tab_" + (idx - 1));
        presenter.loadAppList(sid, category, 1, null);
      }
    }
  }

  private void showMyApps() {
    boolean expandOnce = expandMenuOnce();
    showNetworkError(false);
    setContentVisible(true);
    StatReporter.getInstance().reportPage(getApplicationContext(), "tab_myapps");
    if (!expandOnce) {
      switchContentView(myAppsView);
      setInitialMenu(false, sid);
    }
  }

  @Override public void loadPage(int pageIndex) {
    // Uses the fixed category, unlike loadPage(int, String).
    presenter.loadAppList(sid, category, pageIndex, null);
  }

  @Override public void selectPosition(int position, boolean dataLimitEnabled) {
    presenter.loadPreloadedPage(sid, category, null, position, dataLimitEnabled);
  }

  @Override protected void onDestroy() {
    // Receiver cleanup repeats what finish does, because an activity can be destroyed without
    // finish being called.
    InstallReceiver.unregister(getApplicationContext());
    SilentInstallHelper.clearInstalling();
    exiting = true;
    if (startTime > 0) {
      // Duration is reported in whole seconds, so 125400 ms elapsed reports 125.
      StatReporter.getInstance()
          .reportDuration(getApplicationContext(), (System.currentTimeMillis() - startTime)
              / 1000);
    }
    super.onDestroy();
    // Releases the subscription from onContentSwitched so events stop reaching this activity.
    EventBus.getInstance().unregister(CarpoEvent.class, carpoEvents);
    myAppsView.onExit();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (event.getAction() == KeyEvent.ACTION_DOWN
        && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)) {
      // Swallow back presses that follow each other too quickly
      if (System.currentTimeMillis() - lastBackTime < 300) {
        // A press 200 ms after the last handled one is consumed without effect and does not reset
        // lastBackTime.
        return true;
      }
      lastBackTime = System.currentTimeMillis();

      // If recommendView is null or the call throws, touch mode counts as false, and the base
      // class gets the key first.
      boolean inTouchMode = false;
      try {
        inTouchMode = recommendView.isInTouchMode();
      } catch (Exception e) {
        //ignore
      }
      // In non-touch mode handleBackPressed gets the first chance, and a true result consumes the
      // key with no dialog shown.
      if (!inTouchMode && handleBackPressed()) {
        return true;
      }

      // A new dialog is built only when none is showing; while one is showing, the key goes to the
      // default handling.
      if (exitDialog == null || !exitDialog.isShowing()) {
        // Confirming exit reports the click, finishes the activity and drops the dialog reference.
        exitDialog = new ExitDialog(this).setExitClickListener(view -> {
          StatReporter.getInstance().reportPage(view.getContext(), "tuichu_confirm");
          finish();
          exitDialog.dismiss();
          exitDialog = null;
        });
        // Candidates are picked only when there are more than six; with six or fewer, no list is
        // set on the dialog here.
        if (exitRecommends != null && exitRecommends.size() > 6) {
          // Prefer apps that are not installed yet, then fill up with installed ones
          List<ExitRecommendVM> recommendVMS = new ArrayList<>();
          for (ExitRecommendVM vm : exitRecommends) {
            if (vm.isInstalled()) {
              continue;
            }
            recommendVMS.add(vm);
            if (recommendVMS.size() >= 6) {
              break;
            }
          }
          // Installed apps fill the gaps only when at least one uninstalled app was found, so ten
          // candidates with four uninstalled give those four plus the first two installed ones in
          // list order.
          if (!recommendVMS.isEmpty() && recommendVMS.size() < 6) {
            for (ExitRecommendVM vm : exitRecommends) {
              if (vm.isInstalled()) {
                recommendVMS.add(vm);
                if (recommendVMS.size() >= 6) {
                  break;
                }
              }
            }
          }

          exitDialog.setRecommendList(recommendVMS);
        }

        exitDialog.show();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override public void finish() {
    // Unregistering here and again in onDestroy covers both ways the screen can end.
    InstallReceiver.unregister(this);
    SilentInstallHelper.clearInstalling();
    exiting = true;
    super.finish();
  }

  @Override protected int getDefaultMenuPosition() {
    return DEFAULT_SID;
  }
}
