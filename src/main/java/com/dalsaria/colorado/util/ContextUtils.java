/*
 * Context helpers: testing whether the current process is the package's main process, walking a
 * Context chain to its Activity, and reading the last hour of app usage statistics. The two
 * Activity lookups share one loop, and getUsageStats, unlike the rest, is an instance method.
 */
package com.dalsaria.colorado.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import java.util.Calendar;
import java.util.List;

public class ContextUtils {

    /**
     * 判断当前进程是否是包的主进程
     */
    public static boolean isMainProcess(Context context) {
        // Any failure, including a missing service or a null process list, is caught as Throwable
        // and reported as false.
        try {
            int pid = android.os.Process.myPid();
            String processName = "";
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The main process is the one whose name equals the package name. If no running entry
            // matches this pid, processName stays empty and the result is false.
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
            return processName.equals(context.getPackageName());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 获取View所在的Activity
     *
     * @param view
     * @return
     */
    public static Activity getActivityFromView(View view) {

        // Delegates to getActivityFromContext, so a view whose context is neither an Activity nor
        // a wrapper around one gives null.
        Context context = view.getContext();

        return getActivityFromContext(context);

    }

    /**
     * 获取相应的Activity
     *
     * @param context
     * @return
     */
    public static Activity getActivityFromContext(Context context) {
        // Unwraps ContextWrapper layers one getBaseContext() at a time until an Activity is found.
        // The loop stops at the first context that is not a wrapper and returns null; a null
        // context skips the loop and also returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Requires API 22 (LOLLIPOP_MR1).
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public List<UsageStats> getUsageStats(Context context) {

        Calendar calendar = Calendar.getInstance();
        // The query window runs from one hour before now to now.
        calendar.add(Calendar.HOUR_OF_DAY, -1);

        UsageStatsManager myUsageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");

        List<UsageStats> myUsageStatsList = null;

        // If the service is unavailable, the method returns null rather than an empty list.
        if (myUsageStatsManager != null) {

            myUsageStatsList = myUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                    calendar.getTimeInMillis(), System.currentTimeMillis());

            myUsageStatsList.size();
        }

        return myUsageStatsList;

    }

}
