/*
 * Declares the account calls, each returning an RxJava Observable: one for login QR data and one
 * for the user's details.
 */
package user.provider.account;

import com.dalsaria.leard.market.provider.dal.db.model.User;

import io.reactivex.Observable;

import user.provider.dal.net.entity.LoginQrEntity;

public interface UserService {
    Observable<LoginQrEntity> fetchLoginQr(String version, String platform, String channel);
    //用户详情：
    Observable<User> fetchUserInfo(String nonce, String native_token, String sid);
}
