/*
 * Fills the four injected fields of a UserInteractorImpl from Dagger providers: global prefs, user
 * DAO, account interactor and request factory. The constructor stores the providers. injectMembers
 * asks each one for a value on every call, and the static helpers each set a single field.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import com.dalsaria.leard.market.provider.bll.interactor.user.CurrentUserInteractor;
import com.dalsaria.leard.market.provider.dal.db.dao.api.AppDao;
import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;
import com.dalsaria.leard.market.provider.dal.prefs.PrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInteractorImplMembersInjector implements MembersInjector<UserInteractorImpl> {
  private final Provider<PrefsHelper> globalPrefsProvider;

  private final Provider<AppDao> userDaoProvider;

  private final Provider<CurrentUserInteractor> accountInteractorProvider;

  private final Provider<RequestFactory> httpClientProvider;

  /**
   * The asserts run only with assertions enabled; without them a null provider is stored and fails
   * later, when injectMembers calls get() on it.
   */
  public UserInteractorImplMembersInjector(
      Provider<PrefsHelper> globalPrefsProvider,
      Provider<AppDao> userDaoProvider,
      Provider<CurrentUserInteractor> accountInteractorProvider,
      Provider<RequestFactory> httpClientProvider) {  assert globalPrefsProvider != null;
    this.globalPrefsProvider = globalPrefsProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert accountInteractorProvider != null;
    this.accountInteractorProvider = accountInteractorProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  /**
   * Static factory taking the same four providers, in the same order, as the constructor.
   */
  public static MembersInjector<UserInteractorImpl> create(
      Provider<PrefsHelper> globalPrefsProvider,
      Provider<AppDao> userDaoProvider,
      Provider<CurrentUserInteractor> accountInteractorProvider,
      Provider<RequestFactory> httpClientProvider) {  return new UserInteractorImplMembersInjector(globalPrefsProvider, userDaoProvider, accountInteractorProvider, httpClientProvider);
  }

  /**
   * Each call takes fresh values from all providers, so whether instances are shared depends on
   * each provider's scope.
   */
  @Override
  public void injectMembers(UserInteractorImpl instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.globalPrefs = globalPrefsProvider.get();
    instance.userDao = userDaoProvider.get();
    // accountInteractor is the field that getLoginUser and isLogin read, so an injection that
    // skips it leaves both failing.
    instance.accountInteractor = accountInteractorProvider.get();
    instance.httpClient = httpClientProvider.get();
  }

  /**
   * Sets only globalPrefs, the field bound to the "PREFS_GLOBAL" name; the other fields are left
   * untouched.
   */
  public static void injectGlobalPrefs(UserInteractorImpl instance, Provider<PrefsHelper> globalPrefsProvider) {
    instance.globalPrefs = globalPrefsProvider.get();
  }

  /**
   * Sets only userDao, the store that setLoginUser saves into.
   */
  public static void injectUserDao(UserInteractorImpl instance, Provider<AppDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }

  /**
   * Sets only accountInteractor, the source of the current user for getLoginUser and isLogin.
   */
  public static void injectAccountInteractor(UserInteractorImpl instance, Provider<CurrentUserInteractor> accountInteractorProvider) {
    instance.accountInteractor = accountInteractorProvider.get();
  }

  /**
   * Sets only httpClient; the other fields keep their current values.
   */
  public static void injectHttpClient(UserInteractorImpl instance, Provider<RequestFactory> httpClientProvider) {
    instance.httpClient = httpClientProvider.get();
  }
}
