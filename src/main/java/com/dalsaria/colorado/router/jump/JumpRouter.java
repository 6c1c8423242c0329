/*
 * Opens a server-sent JumpConfig through BaseDefaultRouterMapping.route without a view, extras or
 * icon URL, returning false for a null context or config.
 */
package com.dalsaria.colorado.router.jump;

import android.content.Context;

import com.dalsaria.colorado.base.router.BaseDefaultRouterMapping;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpConfig;

/**
 * Opens the target of a server-sent JumpConfig.
 */
public final class JumpRouter {

    private JumpRouter() {
    }

    public static boolean jump(Context context, JumpConfig config) {
        return BaseDefaultRouterMapping.route(context, config);
    }
}
