/*
 * Response body for the login QR request: the base response carries the shared fields, and data
 * holds the LoginQrEntity that UserServiceImpl unwraps.
 */
package user.provider.dal.net.response;

import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;

import user.provider.dal.net.entity.LoginQrEntity;

public class LoginQrResponse extends BaseHttpResponse {

    private LoginQrEntity data;

    public LoginQrEntity getData() {
        return data;
    }

    public void setData(LoginQrEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The runtime class name is appended after the closing brace, giving
        // LoginQrResponse{data=...} followed by the fully qualified class name.
        return "LoginQrResponse{" +
                "data=" + data +
                '}' + getClass().getName();
    }
}
