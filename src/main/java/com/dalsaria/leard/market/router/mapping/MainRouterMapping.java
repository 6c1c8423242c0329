/*
 * Lists the route pieces that AppRouter.init registers by passing a new instance of this class to
 * a_2.a.
 */
package com.dalsaria.leard.market.router.mapping;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wangjie.rapidrouter.core.b_2;

/**
 * 主路由，含主要活动
 */


@com.wangjie.rapidrouter.a.a.a_2(a = "MainRouterMapping")
public class MainRouterMapping implements com.wangjie.rapidrouter.core.a.b {


    @NonNull
    @Override
    public com.wangjie.rapidrouter.core.c.b[] a() {
        // Each call returns a new two-element array, with c.d placed before c.c.
        return new com.wangjie.rapidrouter.core.c.b[]{
                new com.wangjie.rapidrouter.core.c.d(), new com.wangjie.rapidrouter.core.c.c()
        };
    }

    @Nullable
    @Override
    public b_2[] b() {
        // Never returns null, despite the annotation; ActivityRouterMapping is the only mapping
        // listed.
        return new b_2[]{
                new ActivityRouterMapping()
        };
    }
}
