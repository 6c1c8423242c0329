/*
 * Turns download-service callbacks into statistics reports and bus events. notifyAdded and
 * notifyResumed report fixed staged event names. notifyProgress reports staged events, a download
 * record and an origin, and when the entity has a file path it schedules an install 300 ms later.
 * notifyCancelled, notifyFinished, notifyError and notifyFailed cast the entity to PhrikeAppEntity
 * and post download or error events on EventBus. notifyCancelled throttles its posts using the
 * lastEventTime field.
 */
package com.dalsaria.colorado.download;

import android.text.TextUtils;

import com.dalsaria.colorado.ui.base.BaseActivity;
import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.bll.application.configuration.phrike.PhrikeAppDownloadEvent;
import com.dalsaria.leard.market.provider.bll.application.configuration.phrike.PhrikeAppErrorEvent;
import com.dalsaria.leard.market.provider.bll.application.device.AppUtils;
import com.dalsaria.leard.market.provider.bll.inject.installer.CarpoInstaller;
import com.dalsaria.leard.market.provider.dal.channel.StatReporter;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.provider.dal.phrike.PhrikeAppEntity;
import com.dalsaria.leard.market.provider.support.bus.EventBus;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.phrike.aidl.listener.DownloadCallback;
import com.dalsaria.phrike.aidl.entity.DownloadEntityParent;
import com.dalsaria.phrike.aidl.entity.DownloadStatus;
import com.dalsaria.xlog.XLog;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class DownloadEventReporter implements DownloadCallback {

    private static final String TAG = "a";
    /**
     * Time in ms of the last event posted by notifyCancelled, used to throttle posts. It starts at
     * 0, so the first call always passes the time check.
     */
    private long lastEventTime;

    /**
     * Reports eventId as a page event through StatReporter with the application context, which
     * turns each staged name below into a separate counter.
     */
    private void trackEvent(String eventId) {
        StatReporter.getInstance()
                .reportPage(AppContextHolder.getInstance().getContext(), eventId);
    }

    @Override
    public void notifyAdded(DownloadEntityParent downloadEntity) {
        trackEvent("download_1_start");
        String id = downloadEntity.getId();
        XLog.d("zq", getClass().getName() + "-------------开始下载: " + id);
    }

    @Override
    public void notifyProgress(DownloadEntityParent downloadEntity, int status) {
        // The status picks how many stage pairs are reported: 0 gives stage 1 success; 1 gives
        // stage 1 error, then stage 2 start and success; 2 gives errors for stages 1 and 2, then
        // stage 3 start and success. Any other value reports no staged events.
        if (status == 0) {
            trackEvent("download_1_success");
        } else if (status == 1) {
            trackEvent("download_1_error");
            trackEvent("download_2_start");
            trackEvent("download_2_success");
        } else if (status == 2) {
            trackEvent("download_1_error");
            trackEvent("download_2_start");
            trackEvent("download_2_error");

            trackEvent("download_3_start");
            trackEvent("download_3_success");
        }

        String id = downloadEntity.getId();
        String pkg;
        String from;
        // True only when the entity is a PhrikeAppEntity whose package AppUtils.getPackageInfo can
        // find. Other entity types always count as not installed.
        boolean isInstalled = downloadEntity instanceof PhrikeAppEntity && AppUtils.getPackageInfo(((PhrikeAppEntity) downloadEntity).getPackageName()) != null;
        if (isInstalled) {
            StatReporter.getInstance().reportDownload(AppContextHolder.getInstance().getContext(), id, "1");
        } else {
            StatReporter.getInstance().reportDownload(AppContextHolder.getInstance().getContext(), id, "0");
        }
        // Entities that are not PhrikeAppEntity report an empty package name.
        pkg = downloadEntity instanceof PhrikeAppEntity ? ((PhrikeAppEntity) downloadEntity).getPackageName() : "";

        // Sets the origin from the extra info. Empty gives "". For "appOperate:home" it gives
        // "home"; replace removes every occurrence of the marker, not only the prefix. Any other
        // value is first reported as a page, and then the origin becomes "my".
        if (TextUtils.isEmpty(downloadEntity.getExtraInfo())) {
            from = "";
        } else {
            if (downloadEntity.getExtraInfo().startsWith("appOperate:")) {
                from = downloadEntity.getExtraInfo().replace("appOperate:", "");
            } else {
                StatReporter.getInstance().reportPage(AppContextHolder.getInstance().getContext(), downloadEntity.getExtraInfo());
                from = "my";
            }
        }
        // The same id, package and origin are reported with code "5" when the package is installed
        // and "3" otherwise.
        if (isInstalled) {
            StatReporter.getInstance().reportEvent(AppContextHolder.getInstance().getContext(), downloadEntity.getId(), pkg, from, "5");
        } else {
            StatReporter.getInstance().reportEvent(AppContextHolder.getInstance().getContext(), downloadEntity.getId(), pkg, from, "3");
        }

        // Only entities with a non-empty file path trigger an install. Here a non-Phrike entity
        // gives a null package name rather than "".
        if (!StringUtils.isEmpty(downloadEntity.getFilePath())) {
            final DownloadEntityParent downloadEntity1 = downloadEntity;
            final String pkgName = downloadEntity instanceof PhrikeAppEntity ? ((PhrikeAppEntity) downloadEntity).getPackageName() : null;
            // The timer emits once after 300 ms. If BaseActivity.homePressed is set by then, a
            // silent install is tried; otherwise installWithFallback is called with the download
            // id. The log line below runs at once, before the install.
            Observable.timer(300, TimeUnit.MILLISECONDS).subscribe(new RxCompatObserver<Long>() {
                @Override
                public void onItem(Long aLong) {
                    // 静默安装
                    if (BaseActivity.homePressed)
                        CarpoInstaller.getInstance().trySilentInstall(AppContextHolder.getInstance().getContext(), downloadEntity1.getFilePath(), pkgName);
                    else
                        CarpoInstaller.getInstance().installWithFallback(AppContextHolder.getInstance().getContext(), downloadEntity1.getId(), downloadEntity1.getFilePath(), pkgName);
                }

                // The Disposable is not kept, so nothing here can cancel the pending install.
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {

                }
            });
            com.dalsaria.xlog.XLog.d("zq", getClass().getName() + "-----------------下载完成: " + id);
        }
    }

    @Override
    public void notifyResumed(DownloadEntityParent downloadEntity) {
        // Reports start and error for all three stages and no success event, then logs the entity.
        trackEvent("download_1_error");
        trackEvent("download_2_start");
        trackEvent("download_2_error");

        trackEvent("download_3_start");
        trackEvent("download_3_error");
        XLog.d(TAG, "onPhrikeError = " + downloadEntity.toString());
    }

    @Override
    public void notifyPaused(DownloadEntityParent downloadEntity) {

    }

    @Override
    public void notifyCancelled(DownloadEntityParent downloadEntity) {
        // A null entity is ignored.
        if (downloadEntity == null) return;
        // 下载中时限制事件发送频率
        if (System.currentTimeMillis() - lastEventTime < 100
                && !downloadEntity.getCurrentLength().equals(downloadEntity.getTotalLength())
                && downloadEntity.getStatus() == DownloadStatus.downloading) {
            return;
        }
        // The post is dropped only when all three hold: under 100 ms since the last post, an
        // incomplete length and downloading status. For example, after a post at t=1000, a call at
        // t=1050 with 40 of 100 is dropped, but 100 of 100 is posted. Dropped calls leave
        // lastEventTime unchanged.
        lastEventTime = System.currentTimeMillis();
        // The cast throws ClassCastException for entities that are not PhrikeAppEntity.
        EventBus.getInstance().post(new PhrikeAppDownloadEvent((PhrikeAppEntity) downloadEntity));
    }

    @Override
    public void notifyWarning(DownloadEntityParent downloadEntity, String warning) {

    }

    @Override
    public void notifyError(DownloadEntityParent downloadEntity, String errorMsg) {
        // The message prefix "onPhrikeIOException = " sets this apart from notifyFailed's
        // "onPhrikeException = " for subscribers that read the text.
        EventBus.getInstance()
                .post(new PhrikeAppErrorEvent((PhrikeAppEntity) downloadEntity, "onPhrikeIOException = " + errorMsg));
    }

    @Override
    public void notifyFailed(DownloadEntityParent downloadEntity, String errorMsg) {
        EventBus.getInstance().post(new PhrikeAppErrorEvent((PhrikeAppEntity) downloadEntity, "onPhrikeException = " + errorMsg));
    }


    @Override
    public void notifyFinished(DownloadEntityParent downloadEntity) {
        if (downloadEntity == null) return;
        // Finished downloads are posted without throttling, so the final state reaches subscribers
        // even right after a progress post.
        EventBus.getInstance().post(new PhrikeAppDownloadEvent((PhrikeAppEntity) downloadEntity));
    }

}
