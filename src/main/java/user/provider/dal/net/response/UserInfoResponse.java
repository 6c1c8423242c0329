/*
 * Response type that adds a single User payload to BaseHttpResponse; there is no setter, so data
 * stays null unless something fills the field directly.
 */
package user.provider.dal.net.response;

import com.dalsaria.leard.market.provider.dal.db.model.User;
import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;

/**
 * Answer of /v1/user/userinfo: {code, message, data: User}.
 */
public class UserInfoResponse extends BaseHttpResponse {
    private User data;

    public User getData() {
        return data;
    }
}
