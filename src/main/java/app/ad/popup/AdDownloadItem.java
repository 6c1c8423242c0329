/*
 * Binds an image ad with a download button into an AdImageLayout and handles clicks on that
 * button. bindData copies the ad's info, clickable status, app entry and context into fields.
 * onClick later reads those fields to open the ad's web page, launch the advertised app or
 * download it. A nested watcher registered during binding forwards download progress to
 * ListenerRegistry as a text label plus a percentage. onBind tears the view down rather than
 * filling it.
 */
package app.ad.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ant.downloader.entities.DownloadEntry;

import app.ad.sdk.ui.widget.helper.LoadingOverlay;
import adsdk.data.cursor.CursorMapper;
import ad.model.AdDisplayInfo;
import adsdk.report.queue.ReportDispatcher;
import app.ad.AdInstallWatcher;
import app.ad.holder.AdContainer;
import ad.sdk.core.view.container.image.ImageAdContent;
import adsdk.widget.ProgressCard;
import app.binding.BaseAdBinder;
import app.euthenia.install.ListenerRegistry;
import app.util.DownloadHelper;
import app.util.PackageChecker;
import app.util.StringUtils;
import adsdk.core.internal.util.router.IntentRouter;

/**
 * 下载风格的广告
 */
public class AdDownloadItem extends BaseAdBinder implements View.OnClickListener {
    public static String getTag() {
        return TAG;
    }

    public Context context;
    /**
     * 下载按钮
     */
    public ProgressCard downloadButton;
    public AdDisplayInfo adInfo;
    public AdInfo entry;
    public int status;
    /**
     * One dispatcher per binder instance, shared by click reporting and every progress watcher
     * this binder registers.
     */
    public ReportDispatcher listener = new ReportDispatcher();
    public int position;

    @Nullable
    @Override
    public View createView(@NonNull Context context) {
        return createItemView(context);
    }

    @Override
    public boolean canBind(View view, AdContainer container) throws Throwable {
        return bindData((AdImageLayout) view, (ImageAdContent) container);
    }

    @Override
    public void onClick(View v) {
        // The callback's onFinish runs on every click, before either branch.
        callback.onFinish();
        if (status == 1) {
            String url = StringUtils.parseH5Url(adInfo.getUrl());
            // Status 1 opens a web page; the second argument is true only when the ad type is 1.
            LoadingOverlay.getInstance().init().openUrl(url, adInfo.getAdType() == 1 ? true : false);
        } else {
            // When isInstalled returns false, the click does nothing beyond onFinish. entry and
            // context are set only by a bindData call that bound a usable bitmap.
            if (AdInstallWatcher.isInstalled()) {
                //如果已经安装
                if (PackageChecker.isPackageInstalled(context, entry.getPackageName())) {
                    listener.sendEvent(adInfo.getAdId(), CursorMapper.generateUuid(), 0);
                    IntentRouter.dispatch(context, entry.getAdMeta());
                } else {
                    DownloadHelper.startDownload(context, adInfo, entry);
                }
            }
        }
    }


    @Nullable
    public AdImageLayout createItemView(@NonNull Context context) {
        return new AdImageLayout(context);
    }

    @Override
    public void onBind(View view) throws Throwable {
        setInterceptor((AdImageLayout) view);
    }

    public boolean bindData(AdImageLayout itemView, ImageAdContent data) throws Throwable {
        if (data == null || itemView == null) {
            return false;
        }
        adInfo = data.getContent().getAdvertisementValue();
        if (adInfo == null) {
            return false;
        }
        Bitmap bitmap = data.getBitmap();
        ImageView img = itemView.getImageView();
        downloadButton = itemView.getFocusCard();
        // position must be set through setPosition before binding, since it picks the focus color
        // here.
        itemView.setFocusColor(position);
        downloadButton.setClickable(true);
        downloadButton.setOnClickListener(this);
        status = adInfo.getClickable();
        // Status 0 hides the download button entirely.
        if ((status == 0)) {
            downloadButton.setVisibility(View.GONE);
        }
        // An absent show flag defaults to 0, which hides the title.
        itemView.setShowTitle(adInfo.getShowAdOrDefault(0) == 1);
        // A missing image view or a null or recycled bitmap makes binding fail, leaving entry and
        // context as an earlier bind set them.
        if (img != null && bitmap != null && !bitmap.isRecycled()) {
            itemView.setImage(bitmap);
            entry = adInfo.getAppEntity();
            context = itemView.getContext();
            if (adInfo != null && entry != null) {
                // Each successful bind that has an app entry registers a new watcher keyed by the
                // ad id.
                AdInstallWatcher.register(
                        new DownloadProgressListener(adInfo.getAdId(),
                                adInfo, listener));
            }
            return true;
        }
        return false;
    }

    public void setInterceptor(AdImageLayout itemView) throws Throwable {
        if (itemView != null) {
            // Releases the layout and the button, then drops the button reference and clears the
            // image.
            itemView.release();
            if (downloadButton != null) {
                downloadButton.release();
                downloadButton = null;
            }
            itemView.setImage((Bitmap) null);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public class DownloadProgressListener extends AdInstallWatcher {

        public DownloadProgressListener(long id, AdDisplayInfo info, ReportDispatcher system) {
            super(id, info, system);
        }

        @Override
        public void notifyUpdate(DownloadEntry entry) {
            super.notifyUpdate(entry);
            Log.d(TAG, "notifyUpdate: " + entry.status + "下载进度" + (int) entry.progress);
            // Statuses other than completed and downloading send nothing. Progress is truncated:
            // 42.7 sends the label with 42% and the value 42, while completed always sends 100.
            switch (entry.status) {
                case completed:
                    ListenerRegistry.getInstance().dispatchEvent("正在下载\n" + 100 + "%", 100);
                    break;
                case downloading:
                    ListenerRegistry.getInstance().dispatchEvent("正在下载\n" + (int) entry.progress + "%", (int) entry.progress);
                    break;
            }
        }
    }
}
