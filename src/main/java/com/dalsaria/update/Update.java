/*
 * Used by building an instance, optionally setting a listener, channel and logging, then calling
 * startUpdate. The request posts only the package name. On the main thread the answer goes through
 * newerVersion and then to the listener, to the log when silent, or to ask, whose positive button
 * calls download. appKey and channel appear only in the log line.
 */
package com.dalsaria.update;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.allalor.dal.request.core.request.HttpRequest;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.myapp.AppUpdateInfo;
import com.dalsaria.leard.market.provider.dal.net.http.response.myapp.AppUpdateInfoResponse;
import com.dalsaria.leard.market.provider.dal.net.http.url.UrlBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The app's own update check: asks the market's update service about this app's package and,
 * when it offers a higher version code that this device's SDK can run, hands it to the listener,
 * or else asks the user and opens the download address.
 */
public class Update {

    private static final String TAG = "Update";

    /** Told about a newer version instead of the user. */
    public interface UpdateListener {
        void onNewVersion(AppUpdateInfo info);
    }

    private final Context context;
    private final String appKey;
    private UpdateListener listener;
    private String channel;
    private boolean showLog;

    public Update(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    /**
     * A listener set here takes precedence over both the dialog and silent mode. It is read when
     * the answer arrives, not when startUpdate is called.
     */
    public void setUpdateLisener(UpdateListener listener) {
        this.listener = listener;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void showLog(boolean showLog) {
        this.showLog = showLog;
    }

    /**
     * Starts the check in the background; the answer is handled on the main thread. With silent
     * set, a newer version without a listener is only logged.
     */
    public void startUpdate(boolean silent) {
        String packageName = context.getPackageName();
        log("check " + packageName + " key=" + appKey + " channel=" + channel);
        HttpRequest.create(UrlBuilder.resolveUrl("/v1/nav/checkupdate"))
                .post()
                .addParameter("packs", packageName)
                .observable(AppUpdateInfoResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A NameNotFoundException thrown by newerVersion inside this consumer is
                    // passed by RxJava to the error consumer below, so it is logged as a failed
                    // check.
                    AppUpdateInfo info = newerVersion(response);
                    if (info == null) {
                        log("no newer version");
                    } else if (listener != null) {
                        listener.onNewVersion(info);
                    } else if (silent) {
                        log("newer version " + info.getVersionName());
                    } else {
                        ask(info);
                    }
                }, error -> log("check failed: " + error));
    }

    private AppUpdateInfo newerVersion(AppUpdateInfoResponse response) throws PackageManager.NameNotFoundException {
        // A failed business result or a missing data list is treated as no newer version.
        if (!response.isBizSucceed(false) || response.getData() == null) {
            return null;
        }
        String packageName = context.getPackageName();
        // For example, with installed code 41, an offer of 42 passes and an offer of 41 does not.
        int current = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        for (AppUpdateInfo info : response.getData()) {
            // The first entry in the server's order that passes all three tests wins; an entry
            // needing SDK 26 is skipped on a device running 24.
            if (packageName.equals(info.getPackageName()) && info.getVersionCode() > current
                    && info.getApp_sdk_version() <= Build.VERSION.SDK_INT) {
                return info;
            }
        }
        return null;
    }

    private void ask(AppUpdateInfo info) {
        // The dialog is built on the stored context, so the non-silent path without a listener
        // needs a context that can show a dialog.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.update_found_title, info.getVersionName()))
                .setMessage(info.getUpInfo())
                .setPositiveButton(R.string.update_now, (dialog, which) -> download(info))
                .setNegativeButton(R.string.update_later, null)
                .show();
    }

    private void download(AppUpdateInfo info) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownloadUrl()));
            // Needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            log("no app opens " + info.getDownloadUrl());
        }
    }

    private void log(String message) {
        // Messages are dropped unless showLog(true) was called.
        if (showLog) {
            Log.d(TAG, message);
        }
    }
}
