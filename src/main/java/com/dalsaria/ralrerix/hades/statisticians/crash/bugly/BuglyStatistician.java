/*
 * Bugly crash reporting backend. initSdk builds a user strategy from the BuglyRoot's channel and
 * device id, initialises CrashReport with the product id, and then sets the user id. uploadEvent
 * does nothing here, so this backend only reports crashes.
 */
package com.dalsaria.ralrerix.hades.statisticians.crash.bugly;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsaria.ralrerix.hades.core.ResultCallback;
import com.dalsaria.ralrerix.hades.provider.bll.application.AppContext;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.entity.CustomEventRoot;
import com.dalsaria.ralrerix.hades.statisticians.crash.base.BaseCrashStatistician;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * bugly统计
 */


public class BuglyStatistician extends BaseCrashStatistician {

    /**
     * Checked when init() runs rather than in the constructor, so a null root fails only at
     * initialisation.
     */
    private BuglyRoot root;

    public BuglyStatistician(BuglyRoot buglyRoot) {
        this.root = buglyRoot;
    }

    @Override
    protected void initSdk() {
        if (root == null) {
            throw new RuntimeException("you must define the buglyRoot");
        }
        Context context = AppContext.getInstance().getApplication();
        // The strategy has to be complete before initCrashReport, which takes it as an argument.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(root.getChannel());
        strategy.setDeviceID(root.getDeviceId());
        CrashReport.initCrashReport(AppContext.getInstance().getApplication(), root.getProductId(), true, strategy);
        // Set after initialisation, once the crash reporter exists.
        CrashReport.setUserId(root.getUserId());
    }


    @Override
    public void uploadEvent(Context context, CustomEventRoot customEventRoot, @Nullable ResultCallback callback) {
    }


}
