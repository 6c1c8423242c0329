/*
 * Serializable event holding one mutable login flag, set at construction and changeable through
 * setLogin.
 */
package com.dalsaria.leard.market.provider.bll.event.user;

import java.io.Serializable;

/**
 * @des 是否登录事件
 */
public class UserLoginEvent implements Serializable {
    private boolean isLogin;

    public UserLoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
