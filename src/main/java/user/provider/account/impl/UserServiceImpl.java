/*
 * Implements the account calls over HTTP through an injected RequestFactory. Each method sends a
 * request to a path resolved by UrlBuilder, adds query parameters and parses the reply into a
 * response class. It then applies the shared schedulers, passes the result through
 * ensureBizSucceed and emits only the response's data.
 */
package user.provider.account.impl;

import com.dalsaria.leard.market.provider.bll.interactor.base.BaseInteractor;
import com.dalsaria.leard.market.provider.dal.db.model.User;
import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;
import com.dalsaria.leard.market.provider.dal.net.http.url.UrlBuilder;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;

import io.reactivex.Observable;

import javax.inject.Inject;

import user.provider.account.UserService;
import user.provider.dal.net.entity.LoginQrEntity;
import user.provider.dal.net.response.LoginQrResponse;
import user.provider.dal.net.response.UserInfoResponse;

public class UserServiceImpl extends BaseInteractor implements UserService {

    /**
     * Set by the injection call in the constructor; both fetch methods dereference it.
     */
    @Inject
    RequestFactory httpClient;

    public UserServiceImpl() {
        // Injection has to run here because each fetch method calls httpClient; without it they
        // would throw NullPointerException.
        getDataComponent().injectUserService(this);
    }

    @Override
    public Observable<LoginQrEntity> fetchLoginQr(String version, String platform, String channel) {
        // The version argument is sent as nonce and the platform argument as sign.
        return httpClient.createRequest(UrlBuilder.resolveUrl("/v1/user/loginurl"))
                .prepare()
                .addParameter("nonce", version)
                .addParameter("sign", platform)
                .observe(LoginQrResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .compose(ensureBizSucceed())
                .map(loginQrResponse -> loginQrResponse.getData());
    }

    @Override
    public Observable<User> fetchUserInfo(String nonce, String native_token, String sid) {
        // The arguments go out as nonce, authid and sign, in that order, and the Observable emits
        // the User taken from UserInfoResponse.
        return httpClient.createRequest(UrlBuilder.resolveUrl("/v1/user/userinfo"))
                .prepare()
                .addParameter("nonce", nonce)
                .addParameter("authid", native_token)
                .addParameter("sign", sid)
                .observe(UserInfoResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .compose(ensureBizSucceed())
                .map(userInfoResponse -> userInfoResponse.getData());
    }
}
