/*
 * Answers login questions by delegating to the injected CurrentUserInteractor, and stores a
 * logged-in user through the injected AppDao. getLoginUser wraps the account lookup in
 * BaseInteractor's observeWithTimeout and subscribes on the configured single scheduler. isLogin
 * reads the same user synchronously on the caller's thread.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.leard.market.provider.bll.interactor.base.BaseInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.LoginInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.user.CurrentUserInteractor;
import com.dalsaria.leard.market.provider.dal.db.dao.api.AppDao;
import com.dalsaria.leard.market.provider.dal.db.model.User;
import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;
import com.dalsaria.leard.market.provider.dal.prefs.PrefsHelper;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Named;

public class UserInteractorImpl extends BaseInteractor implements LoginInteractor {

  @Inject @Named("PREFS_GLOBAL") PrefsHelper globalPrefs;
  @Inject AppDao userDao;
  @Inject CurrentUserInteractor accountInteractor;
  @Inject RequestFactory httpClient;

  public UserInteractorImpl() {
    getDataComponent().inject(this);
  }

  @Override public Observable<User> getLoginUser() {
    // subscribeOn moves the lookup onto SchedulerConfig's single scheduler, so callers receive the
    // user asynchronously.
    return observeWithTimeout(() -> accountInteractor.getUser()).subscribeOn(SchedulerConfig.getSingleScheduler());
  }

  /**
   * A failed save is printed and rethrown as an unchecked exception, so the caller can tell that
   * the user was not stored.
   */
  @Override public void setLoginUser(User user) {
    try {
      userDao.save(user);
    } catch (Exception e) {
      ThrowableExtension.printStackTrace(e);
      // Wrapping keeps the interface method free of checked exceptions while still failing the
      // call.
      throw new RuntimeException(e);
    }
  }

  @Override public boolean isLogin() {
    // A user id of -1 marks the logged-out state. A null user or a null id throws
    // NullPointerException here instead of returning false.
    return -1L != accountInteractor.getUser().getUserId().longValue();
  }
}
