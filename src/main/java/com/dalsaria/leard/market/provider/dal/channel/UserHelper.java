/*
 * Reads the current user from the user store on AppContextHolder. getCurrentUserId and isLoggedIn
 * dereference the result directly, so they need getCurrentUser to return non-null.
 */
package com.dalsaria.leard.market.provider.dal.channel;

import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.dal.db.model.User;

public class UserHelper {
    public static User getCurrentUser() {
        return AppContextHolder.getInstance().userStore.getUserInteractor().getCurrentUser();
    }

    public static long getCurrentUserId() {
        return getCurrentUser().getUserId();
    }

    public static boolean isLoggedIn() {
        return getCurrentUser().isNotGuest();
    }
    public static int getFixedValue() {
        return 1;
    }
}
