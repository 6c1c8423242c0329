/*
 * Application entry point for the simple launcher build. It installs a global RxJava error handler
 * before running the base application's startup, then initialises the shared RequestConfig with a
 * timeout, but only in the main process. In the base class's initExtras hook it initialises the
 * router and app manager singletons and registers DeviceInfoInterceptor. It also logs
 * memory-pressure callbacks and supplies fixed version and debug values to the base class.
 */
package com.dalsaria.dorlato.simple;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;

import com.dalsaria.colorado.app.BaseApplication;
import com.dalsaria.leard.market.router.AppRouter;
import com.dalsaria.xlog.XLog;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.allalor.dal.request.RequestConfig;

import io.reactivex.plugins.RxJavaPlugins;

public class SimpleLauncherApplication extends BaseApplication {
    @Override
    public void onCreate() {
        // Runs before super.onCreate so the RxJava error handler is already installed when the
        // base class's startup code runs.
        initRoutes();
        super.onCreate();

        // Other processes of the app skip request setup, so they get no timeout from here.
        if (com.dalsaria.colorado.util.ContextUtils.isMainProcess(this)) {
            RequestConfig.getInstance().init(this).setTimeout(10);
        }
    }

    @Override
    protected void initExtras() {
        super.initExtras();
        // Runs after the base extras are set up, so the router, the app manager and the
        // interceptor come after whatever the base class prepares there.
        initConfig();
    }

    private void initConfig() {
        AppRouter.INSTANCE.init();
        com.dalsaria.leard.market.myapp.manager.MyAppManager.INSTANCE.init();
        RequestConfig.getInstance().addInterceptor(new DeviceInfoInterceptor());
    }

    private void initRoutes() {
        try {
            // With a handler set, errors RxJava cannot deliver are printed and swallowed instead
            // of being rethrown on the calling thread. Null throwables are ignored.
            RxJavaPlugins.setErrorHandler(throwable -> {
                if (null != throwable) {
                    ThrowableExtension.printStackTrace(throwable);
                }
            });
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files as early as possible, before code that may live in them
        // is loaded.
        MultiDex.install(this);

    }


    @Override
    public void onTrimMemory(int level) {
        XLog.info("SimpleLauncherApplication", "onTrimMemory level" + level);
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        XLog.info("SimpleLauncherApplication", "onLowMemory");
        super.onLowMemory();
        //清理内存
        Runtime.getRuntime().gc();
    }

    @Override
    protected int getVersionCode() {
        // Hard-coded values returned to the base class; keep them in step with the build's
        // version.
        return 213;
    }

    @NonNull
    @Override
    protected String getVersionName() {
        return "4.2.7";
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }
}
