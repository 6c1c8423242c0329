package user.provider.dal.net.entity;

import java.io.Serializable;

/**
 * data of /v1/user/loginurl: the address the sign-in QR code shows.
 */
public class LoginQrEntity implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "LoginQrEntity{url='" + url + "'}";
    }
}
