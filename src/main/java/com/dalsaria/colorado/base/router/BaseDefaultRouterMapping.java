package com.dalsaria.colorado.base.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpConfig;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpType;
import com.dalsaria.leard.market.provider.support.router.RouterInfo;
import com.dalsaria.leard.market.provider.support.router.RouterNavigator;

/**
 * Opens routes: a "db://" or "dbl://" string through the router mappings, or a JumpConfig from the
 * server (an app of this store, or another app through RouterNavigator).
 */
public class BaseDefaultRouterMapping {

    protected BaseDefaultRouterMapping() {
    }

    /** Opens the route; false when no mapping takes it. */
    public static boolean route(Context context, String uri) {
        if (context == null || uri == null) {
            return false;
        }
        return com.wangjie.rapidrouter.core.a_2.a(context).a(uri).j();
    }

    public static boolean route(Context context, JumpConfig config) {
        return route(context, config, null, null, null);
    }

    /**
     * Opens the config's target; the icon URL goes with it as "transitionImageUrl", so that the
     * target can show the icon while it loads.
     */
    public static boolean route(Context context, JumpConfig config, View view, Bundle extras, String iconUrl) {
        if (context == null || config == null) {
            return false;
        }
        if (JumpType.convert(config.getType(JumpType.UNKNOWN.ordinal())) == JumpType.THIRD_OUTER
                && config.getParam() instanceof RouterInfo) {
            RouterNavigator.start(context, (RouterInfo) config.getParam(), null);
            return true;
        }
        if (config.getLink() == null) {
            return false;
        }
        Intent intent = com.wangjie.rapidrouter.core.a_2.a(context).a(config.getLink()).b();
        if (intent == null) {
            return false;
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (iconUrl != null) {
            intent.putExtra("transitionImageUrl", iconUrl);
        }
        context.startActivity(intent);
        return true;
    }

    public static boolean jump(Context context, JumpConfig config, View view, Bundle extras, String iconUrl) {
        return route(context, config, view, extras, iconUrl);
    }
}
