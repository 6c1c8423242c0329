/*
 * Pairs a synchronous login check and a user setter with an Observable that emits the user.
 */
package com.dalsaria.leard.market.provider.bll.interactor.api;

import com.dalsaria.leard.market.provider.dal.db.model.User;

import io.reactivex.Observable;

public interface LoginInteractor {
     boolean isLogin();

     void setLoginUser(User user);

     Observable<User> getLoginUser();
}
