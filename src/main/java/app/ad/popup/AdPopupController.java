/*
 * Shows one image ad in a popup with replay (homeView) and exit buttons, and handles a click on
 * the image. createView builds an AdDetailView, canBind passes it to bindAd, and bindAd reads the
 * ad info, wires the listeners, sets focus based on the clickable mode, sets the image, shows a
 * PopupDialog and registers an install watcher. Clicks go through handleClick, which opens a web
 * page, launches the installed app or starts a download, then dismisses the dialog. bindAd sets
 * every field that the handlers read.
 */
package app.ad.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import app.ad.holder.AdContainer;
import app.binding.BaseAdBinder;
import ad.model.AdDisplayInfo;
import adsdk.data.cursor.CursorMapper;
import adsdk.report.queue.ReportDispatcher;
import app.ad.AdInstallWatcher;
import ad.sdk.core.view.container.image.ImageAdContent;
import adsdk.lib.core.ui.ads.recommend.widget.PopupDialog;
import app.ad.sdk.ui.widget.helper.LoadingOverlay;
import app.util.DownloadHelper;
import app.util.PackageChecker;
import app.util.StringUtils;
import adsdk.core.internal.util.router.IntentRouter;

/**
 * 广告图片显示Presenter
 */
public class AdPopupController extends BaseAdBinder implements View.OnClickListener {
    /**
     * Set in bindAd; when it is null, image clicks are ignored.
     */
    public AdDisplayInfo adInfo;
    public ImageView imageView;
    public TextView homeView;
    public TextView exitView;
    public PopupDialog dialog;
    /**
     * The view's context, saved in bindAd for the toasts, routing and downloads in handleClick.
     */
    public Context context;
    /**
     * The ad's clickable value: 0 leaves the image unfocusable, 1 opens a web page, and any other
     * value is treated as an app ad.
     */
    public int clickMode;
    public AdInfo adItem;

    /**
     * The same reporter is passed to the AdInstallWatcher, so app-open events and install events
     * go through one dispatcher.
     */
    public ReportDispatcher eventReporter = new ReportDispatcher();
    private boolean handleClick(View v) {
        if (v == imageView && adInfo != null) {
            // onFinish runs before the click is routed, and the dialog is dismissed after every
            // image click.
            callback.onFinish();

            //网页广告
            if (clickMode == 1) {
                String url = StringUtils.parseH5Url(adInfo.getUrl());
                // The second argument is true only when the ad type is 1.
                LoadingOverlay.getInstance().init().openUrl(url, adInfo.getAdType() == 1);
                //App广告
            } else {
                // The app branch does nothing unless AdInstallWatcher reports installed and the ad
                // has an app entity. An installed package sends an event with the ad id, a fresh
                // UUID and 0, then routes to the app. Otherwise a download starts.
                if (AdInstallWatcher.isInstalled() && adItem != null) {
                    if (PackageChecker.isInstalled(context, adItem.getPackageName())) {
                        eventReporter.sendEvent(adInfo.getAdId(), CursorMapper.generateUuid(), 0);
                        IntentRouter.dispatch(context, adItem.getAdMeta());
                        Toast.makeText(context, "正在为你跳转至" + adItem.getAppName(), Toast.LENGTH_SHORT).show();
                    } else {
                        DownloadHelper.startDownload(context, adInfo, adItem);
                        Toast.makeText(context, "正在下载" + adItem.getAppName(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            PopupDialog.dismiss(dialog);

            return true;
        } else if (v == homeView) {
            callback.onStart();
            PopupDialog.dismiss(dialog);
            return true;
        } else if (v == exitView) {
            // Exit sets the manager's request flag before reporting "click exit".
            DalsariaAdManager.setIsRequest(true);
            callback.onMessage("click exit");
            PopupDialog.dismiss(dialog);
            return true;
        }
        // Views not handled above return false.
        return false;
    }

    @Nullable
    @Override
    public View createView(@NonNull Context context) {
        return createContentView(context);
    }

    @Override
    public boolean canBind(View view, AdContainer container) throws Throwable {
        return bindAd((AdDetailView) view, (ImageAdContent) container);
    }

    @Override
    public void onClick(View v) {
        // Any exception from handleClick is swallowed, so a failed click leaves the popup in
        // whatever state it reached.
        try {
            handleClick(v);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            // Only key-down is handled here; other actions go to the superclass.
            return super.onKey(v, keyCode, event);
        }

        if (callback != null) {
            // 单独的按键判断
            switch (keyCode) {
                // Both behave like the home button.
                case KeyEvent.KEYCODE_BACK:
                // Back and Escape call onStart and close the dialog; any other key falls through
                // with no effect here.
                case KeyEvent.KEYCODE_ESCAPE:
                    callback.onStart();
                    PopupDialog.dismiss(dialog);
                    break;
            }
        }
        // It returns false even after handling Back, so the key event still reaches other
        // handlers.
        return false;
    }

    @Nullable
    public AdDetailView createContentView(@NonNull Context context) {
        return new AdDetailView(context);
    }

    @Override
    public void onBind(View view) throws Throwable {
        releaseView((AdDetailView) view);
    }

    /**
     * Returns false when the content has no ad info or no usable bitmap. In the bitmap case the
     * listeners are already attached, but no dialog is shown.
     */
    public boolean bindAd(AdDetailView view, ImageAdContent content) throws Throwable {
        adInfo = content.getContent().getAdvertisementValue();
        if (adInfo == null) {
            return false;
        }
        Bitmap bitmap = content.getBitmap();
        imageView = view.getImageView();
        imageView.setOnClickListener(this);
        imageView.setOnKeyListener(this);
        homeView = view.getReplayButton();
        homeView.setOnClickListener(this);
        homeView.setOnKeyListener(this);
        exitView = view.getExitButton();
        exitView.setOnClickListener(this);
        homeView.setFocusable(true);
        exitView.setFocusable(true);
        exitView.setOnKeyListener(this);

        //禁用Replay
        view.setReplayVisible(false);

        //改变imageview的可点击
        clickMode = adInfo.getClickable();
        // The clickable mode is passed straight to the view to decide whether exit is visible.
        view.setExitVisibility(clickMode);
        // A clickable ad starts with focus on the image; otherwise focus starts on the exit
        // button.
        if (clickMode != 0) {
            imageView.setFocusable(true);
            imageView.requestFocus();
        } else {
            exitView.requestFocus();
        }
        // Replay is enabled only when the ad's flag at index 0 equals 1.
        boolean replayEnable = adInfo.getFlag(0) == 1;
        view.setReplayEnabled(replayEnable);

        // A recycled bitmap can't be drawn, so it is rejected like a missing one.
        if (imageView != null && bitmap != null && !bitmap.isRecycled()) {
            view.setAdImage(bitmap);
        } else {
            return false;
        }
        dialog = new PopupDialog(view.getContext());
        dialog.show();
        dialog.setView(view);
        context = view.getContext();

        adItem = adInfo.getAppEntity();
        if (adInfo != null && adItem != null) {
            // The watcher is registered only for ads that carry an app entity, keyed by the ad id.
            AdInstallWatcher.register(new AdInstallWatcher(adInfo.getAdId(), adInfo, eventReporter));
        }

        return true;
    }

    public void releaseView(AdDetailView view) throws Throwable {
        if (view != null) {
            view.release();
            // Clearing the image lets the view drop its reference to the ad bitmap.
            view.setAdImage((Bitmap) null);
        }
    }
}
