/*
 * Synchronously lists the non-system installed packages, using the PackageManager from the ad
 * manager singleton's application context. It reports each package's name, version name and label
 * through the callback on the calling thread.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.ArrayList;
import java.util.List;

import ad.model.InstalledAppInfo;
import app.task.ResultCallback;

public final class InstalledAppsLoader {
    public static final String syncKey = "synchronized";

    public static void loadInstalledApps(ResultCallback<ArrayList<InstalledAppInfo>> l) {
        Context context = DalsariaAdManager.getInstance().getApplicationContext();
        PackageManager pm = context.getPackageManager();

        ArrayList<InstalledAppInfo> applist = new ArrayList<>();

        try {
            List<PackageInfo> packlist = pm.getInstalledPackages(0);
            for (int i = 0; i < packlist.size(); i++) {
                PackageInfo pak = packlist.get(i);
                // Packages with FLAG_SYSTEM set are skipped, so only apps outside the system image
                // are reported.
                if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                InstalledAppInfo appInfo = new InstalledAppInfo();
                appInfo.setPackageName(pak.packageName);
                appInfo.setVersionName(pak.versionName);
                appInfo.setAppName(pak.applicationInfo.loadLabel(pm).toString());
                applist.add(appInfo);
            }
            // onSuccess runs inside the try, so an exception thrown by the callback itself is
            // caught and also reported to onFailure.
            l.onSuccess(applist);
        } catch (Throwable t) {
            l.onFailure(t);
        }
    }
}
