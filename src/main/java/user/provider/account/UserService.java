package user.provider.account;

import com.dalsaria.leard.market.provider.dal.db.model.User;

import io.reactivex.z;

import user.provider.dal.net.entity.LoginQrEntity;

public interface UserService {
    /**
     * Implementations hand back only the data part of each response.
     */
    z<LoginQrEntity> fetchLoginQr(String version, String platform, String channel);
    //用户详情：
    z<User> fetchUserInfo(String nonce, String native_token, String sid);
}
