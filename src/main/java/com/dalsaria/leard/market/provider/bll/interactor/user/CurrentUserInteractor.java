/*
 * Holds the current user lazily: getUser substitutes User.GUEST_USER when none is set, and hasUser
 * compares by reference against that guest.
 */
package com.dalsaria.leard.market.provider.bll.interactor.user;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.dal.db.model.User;

/**
 * 功能描述：提供当前登录的用户信息
 */
public class CurrentUserInteractor {

    private static final String TAG = "a";

    private User user;

    @NonNull
    public User getUser() {
        if (user != null) {
            return user;
        }
        user = User.GUEST_USER;
        return user;
    }

    public boolean hasUser() {
        return User.GUEST_USER != getUser();
    }

    /**
     * After this, the next getUser call returns the guest again.
     */
    public void clearUser() {
        user = null;
    }
}
