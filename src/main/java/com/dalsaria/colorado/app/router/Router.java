/*
 * Opens a route string through the router, returning false without calling it when the context or
 * the uri is null.
 */
package com.dalsaria.colorado.app.router;

import android.content.Context;

/**
 * Opens a "db://" or "dbl://" route.
 */
public final class Router {

    private Router() {
    }

    public static boolean open(Context context, String uri) {
        return context != null && uri != null && com.wangjie.rapidrouter.core.a_2.a(context).a(uri).j();
    }
}
