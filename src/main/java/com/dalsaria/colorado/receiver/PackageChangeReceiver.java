/*
 * Handles package add, replace and remove broadcasts. A full uninstall posts an UNINSTALL
 * CarpoEvent and stops. Every other broadcast clears the silent-install marker and skips packages
 * that have no launcher activity. It then reports and posts UPDATE or INSTALL where the action
 * calls for it, and finally deletes the matching download record from PhrikeRepositoryImpl.
 */
package com.dalsaria.colorado.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dalsaria.colorado.component.receiver.base.BaseReceiver;
import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.CarpoEvent;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.EmCarpoEventResultType;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.EmCarpoEventType;
import com.dalsaria.leard.market.provider.bll.inject.installer.SilentInstallHelper;
import com.dalsaria.leard.market.provider.bll.inject.phrike.PhrikeRepositoryImpl;
import com.dalsaria.leard.market.provider.bll.inject.phrike.exception.DownloadException;
import com.dalsaria.leard.market.provider.dal.channel.StatReporter;
import com.dalsaria.leard.market.provider.dal.phrike.PhrikeAppEntity;
import com.dalsaria.leard.market.provider.support.bus.EventBus;

import java.util.List;

public class PackageChangeReceiver extends BaseReceiver {
    public PackageChangeReceiver() {

        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a data URI, and Android only matches intents with data against
        // filters that name a data scheme, so this line is needed for any of the three actions to
        // arrive.
        intentFilter.addDataScheme("package");
    }

    @Override
    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public void handleReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String scheme = intent.getScheme();
        // A missing action or scheme ends handling; a scheme other than "package" does nothing
        // either.
        if (action == null || scheme == null) {
            return;
        } else if (scheme.equalsIgnoreCase("package")) {
            Uri data = intent.getData();
            if (data == null) return;
            // For a URI such as "package:com.example.app", the scheme-specific part is
            // "com.example.app".
            final String packageName = data.getSchemeSpecificPart();
            // A removal with EXTRA_REPLACING set is part of an update. It falls through, matches
            // neither branch below, and only clears the marker and the download record.
            if (action.equals(Intent.ACTION_PACKAGE_REMOVED) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                com.dalsaria.xlog.XLog.d("lmt_test", "CarpoReceiver EmCarpoEventType.UNINSTALL  SUCCESS + package = " + packageName);
                EventBus.getInstance().post(new CarpoEvent(packageName, EmCarpoEventType.UNINSTALL, EmCarpoEventResultType.SUCCESS));
                return;
            }

            // This runs before the launcher check, so the installing marker is cleared even for
            // packages that have no launcher activity.
            SilentInstallHelper.removeInstalling(packageName);

            //过滤掉没有启动Activity的应用
            if (packageName != null) {
                // Packages with no MAIN/LAUNCHER activity return here, which skips the reports,
                // the events and the download-record cleanup.
                Intent queryIntent = new Intent(Intent.ACTION_MAIN, null);
                queryIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                queryIntent.setPackage(packageName);
                ResolveInfo info = context.getPackageManager().resolveActivity(queryIntent,
                        PackageManager.GET_SIGNATURES);
                if (info == null) {
                    return;
                }
            }
            // An update sends REMOVED and ADDED with EXTRA_REPLACING set, then REPLACED. So
            // REPLACED alone reports "5" and posts UPDATE, and only a fresh ADDED reports "3" and
            // posts INSTALL.
            if (action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
                StatReporter.getInstance().reportEvent(AppContextHolder.getInstance().getContext().getApplicationContext(), "", packageName, "install", "5");
                EventBus.getInstance().post(new CarpoEvent(packageName, EmCarpoEventType.UPDATE, EmCarpoEventResultType.SUCCESS));
            } else if (action.equals(Intent.ACTION_PACKAGE_ADDED) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                StatReporter.getInstance().reportEvent(AppContextHolder.getInstance().getContext().getApplicationContext(), "", packageName, "install", "3");
                EventBus.getInstance().post(new CarpoEvent(packageName, EmCarpoEventType.INSTALL, EmCarpoEventResultType.SUCCESS));

            }
            // Deletes at most one record, the first whose package matches. A DownloadException is
            // printed and not rethrown.
            try {
                List<PhrikeAppEntity> phrikeAppEntityList = PhrikeRepositoryImpl.getInstance().getAll();
                for (PhrikeAppEntity phrikeAppEntity : phrikeAppEntityList) {
                    if (phrikeAppEntity.getPackageName().equals(packageName)) {
                        PhrikeRepositoryImpl.getInstance().removeById(phrikeAppEntity.getId());
                        break;
                    }
                }
            } catch (DownloadException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }

        }

    }
}
