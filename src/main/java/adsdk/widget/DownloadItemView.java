package adsdk.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ant.downloader.DownloadManager;
import com.ant.downloader.entities.DownloadEntry;
import com.ant.downloader.entities.DownloadStatus;
import com.ant.downloader.notify.DataWatcher;
import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.io.File;

import app.euthenia.install.SilentInstaller;
import app.util.DrawableUtils;
import app.util.PackageChecker;
import app.util.ScreenAdapter;
import app.ad.popup.AdInfo;

/**
 * A tile for one advertised app: icon, short name, download button and installed badge. A click
 * launches, queues, pauses, resumes or installs depending on state.
 */
public class DownloadItemView extends FrameLayout implements View.OnClickListener, View.OnFocusChangeListener {

    public ImageView iconView;
    public TextView statusView;
    public TextView actionText;
    public DownloadButton button;
    public AdInfo info;
    public View focusBorder;

    public String shortName;
    public DownloadEntry entry;
    public TextView installedLabel;

    // Every tile adds its own watcher while attached. Each watcher filters updates by package name.
    private final ProgressWatcher progressWatcher = new ProgressWatcher();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DownloadManager.getInstance(getContext()).addObserver(progressWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        DownloadManager.getInstance(getContext()).removeObserver(progressWatcher);
        super.onDetachedFromWindow();
    }

    public DownloadItemView(Context context) {
        this(context, null);
    }

    public DownloadItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DownloadItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setFocusable(true);
        setOnClickListener(this);
        FrameLayout.LayoutParams iconLayout = new FrameLayout.LayoutParams(ScreenAdapter.getInstance().scaleWidth(119), ScreenAdapter.getInstance().scaleHeight(119));
        iconLayout.setMargins(ScreenAdapter.getInstance().scaleWidth(36), ScreenAdapter.getInstance().scaleHeight(21), ScreenAdapter
                .getInstance().scaleWidth(36), ScreenAdapter.getInstance().scaleHeight(59));
        iconView = new ImageView(getContext());
        iconView.setLayoutParams(iconLayout);
        addView(iconView);

        FrameLayout.LayoutParams buttonLayout = new FrameLayout.LayoutParams(ScreenAdapter.getInstance().scaleWidth(120), ScreenAdapter
                .getInstance().scaleHeight(120));
        // 35 + 120 + 35 = 190 and 20 + 120 + 60 = 200, so the button spans the full width of the
        // 190 by 200 tile.
        buttonLayout.setMargins(ScreenAdapter.getInstance().scaleWidth(35), ScreenAdapter.getInstance().scaleHeight(20), ScreenAdapter
                .getInstance().scaleWidth(35), ScreenAdapter.getInstance().scaleHeight(60));
        button = new DownloadButton(getContext());
        button.setLayoutParams(buttonLayout);
        addView(button);

        FrameLayout.LayoutParams actionTextLayout = new FrameLayout.LayoutParams(ScreenAdapter.getInstance().scaleWidth(150), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The action text and the status text share the slot 154 units down. Callers show only one
        // of them at a time.
        actionTextLayout.setMargins(ScreenAdapter.getInstance().scaleWidth(20), ScreenAdapter.getInstance(). scaleHeight(154), ScreenAdapter.getInstance().scaleWidth(20), 0);
        actionText = new TextView(getContext());
        actionText.setGravity(Gravity.CENTER);
        actionText.setTextSize(ScreenAdapter.getInstance().scaleFont(30));
        actionText.setMaxLines(1);
        actionText.setMaxEms(5);
        actionText.setEllipsize(TextUtils.TruncateAt.END);
        actionText.setTextColor(Color.WHITE);
        actionText.setLayoutParams(actionTextLayout);
        addView(actionText);

        FrameLayout.LayoutParams statusLayout = new FrameLayout.LayoutParams(ScreenAdapter.getInstance().scaleWidth(150), ViewGroup.LayoutParams.WRAP_CONTENT);
        statusLayout.setMargins(ScreenAdapter.getInstance().scaleWidth(20), ScreenAdapter.getInstance(). scaleHeight(154), ScreenAdapter.getInstance().scaleWidth(20), 0);
        statusView = new TextView(getContext());
        statusView.setTextSize(ScreenAdapter.getInstance().scaleFont(30));
        statusView.setSingleLine(true);
        statusView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        statusView.setMarqueeRepeatLimit(-1);
        statusView.setGravity(Gravity.CENTER);
        statusView.setLayoutParams(statusLayout);
        statusView.setTextColor(Color.WHITE);
        addView(statusView);

        FrameLayout.LayoutParams installedLayout = new FrameLayout.LayoutParams(ScreenAdapter.getInstance().scaleWidth(80), ScreenAdapter.getInstance().scaleHeight(34));
        // With width 80 and left margin 110, the badge ends at 190, the right edge of the tile,
        // flush at the top.
        installedLayout.setMargins(ScreenAdapter.getInstance().scaleWidth(110), ScreenAdapter.getInstance().scaleHeight(0),
                ScreenAdapter.getInstance().scaleWidth(0), ScreenAdapter.getInstance().scaleHeight(166));
        installedLabel = new TextView(getContext());
        installedLabel.setTextSize(ScreenAdapter.getInstance().scaleFont(22));
        installedLabel.setText("已安装");
        installedLabel.setTextColor(Color.WHITE);
        installedLabel.setGravity(Gravity.CENTER);
        installedLabel.setBackgroundDrawable(DrawableUtils.createRoundRectCorners(Color.parseColor("#FF4EA5AD"), 0, 6, 0, 6));
        installedLabel.setLayoutParams(installedLayout);
        addView(installedLabel);

        setLayoutParams(new FrameLayout.LayoutParams(ScreenAdapter.getInstance().scaleWidth(190), ScreenAdapter.getInstance().scaleHeight(200)));
        setBackgroundDrawable(DrawableUtils.createRoundRect(Color.parseColor("#33FFFFFF"), 6));

        DownloadManager.getInstance(getContext()).addObserver(SilentInstaller.getInstance());

        button.setVisibility(GONE);

        setOnFocusChangeListener(this);
        // Created once and attached only while the tile has focus.
        focusBorder = new View(getContext());
        focusBorder.setLayoutParams(new FrameLayout.LayoutParams(ScreenAdapter.getInstance().scaleWidth(190), ScreenAdapter.getInstance().scaleHeight(200)));
        focusBorder.setBackgroundDrawable(DrawableUtils.createStrokeLayer(getContext(), -1, 4, -1, 4, 0, 6));
    }

    /**
     * info and its package name must not be null. Binding resets the tile to showing the name
     * before the state is read.
     */
    public void bindInfo(AdInfo info) {
        button.setVisibility(GONE);
        actionText.setVisibility(GONE);
        statusView.setVisibility(VISIBLE);
        this.info = info;
        // Names longer than 5 characters are cut, so "Example" becomes "Examp...". Focus shows the
        // full name.
        if (this.info.getAppName().length() > 5) {
            shortName = this.info.getAppName().substring(0, 5) + "...";
        } else {
            shortName = this.info.getAppName();
        }
        statusView.setText(shortName);

        Bitmap image = this.info.getImage();
        if (image != null) {
            iconView.setImageBitmap(image);
        }

        refreshState();
    }

    private void refreshState() {
        // An installed app shows the badge and skips the download lookup, so the button stays
        // hidden.
        if (PackageChecker.isPackageInstalled(getContext(), info.getPackageName())) {
            installedLabel.setVisibility(VISIBLE);
            return;
        } else {
            installedLabel.setVisibility(GONE);
        }

        // Downloads are looked up by private URL. No entry means nothing was ever queued.
        DownloadEntry entry = DownloadManager.getInstance(getContext()).queryDownloadEntry(info.getPrivateUrl());
        if (entry == null) {
            return;
        }

        String logBuilder = entry.name + "当前下载状态" +
                entry.status;
        // At bind time, only a paused download shows the button, in its paused look.
        if (entry.status == DownloadStatus.paused) {
            button.setVisibility(VISIBLE);
            button.showPausedState();

        } else {
            button.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (info == null) {
            return;
        }

        // The installed check comes first, so an installed app is launched rather than downloaded
        // again. A null launch intent does nothing.
        if (PackageChecker.isPackageInstalled(DalsariaAdManager.getInstance().getApplicationContext(), info.getPackageName())) {
            PackageManager packageManager = DalsariaAdManager.getInstance().getApplicationContext().getPackageManager();
            // 根据包名跳转
            Intent intent = packageManager.getLaunchIntentForPackage(info.getPackageName());
            if (intent != null) {
                getContext().startActivity(intent);
            }
            return;
        }

        DownloadEntry entry = DownloadManager.getInstance(getContext()).queryDownloadEntry(info.getPrivateUrl());
        if (entry != null) {
            switch (entry.status) {
                case idle:
                case paused:
                    // resume
                    button.setVisibility(VISIBLE);
                    DownloadManager.getInstance(getContext()).resume(entry);
                    break;
                case downloading:
                case pauseding:
                    // 暂停
                    DownloadManager.getInstance(getContext()).pause(entry);
                    break;
                case completed:
                    // install
                    String filePath = entry.filePath;
                    // An empty path does nothing. If the file is gone, the entry is deleted with
                    // true and a fresh download is queued.
                    if (!TextUtils.isEmpty(filePath)) {
                        File apkFile = new File(filePath);
                        if (apkFile.exists()) {
                            SilentInstaller.getInstance().install(filePath, entry.packName);
                        } else {
                            DownloadManager.getInstance(getContext()).deleteDownloadEntry(true, entry.url, entry.id);
                            DownloadManager.getInstance(getContext()).add(toDownloadEntry());
                        }
                    }
                    break;
            }
            return;
        }

        // No entry yet, so a new download is queued and the waiting text replaces the name.
        this.entry = toDownloadEntry();
        DownloadManager.getInstance(getContext()).add(this.entry);
        button.setVisibility(VISIBLE);
        actionText.setText("等待下载");
        actionText.setVisibility(VISIBLE);
        statusView.setVisibility(GONE);

    }

    /**
     * Receives updates for every download and ignores other packages, and all of them until
     * bindInfo has set info.
     */
    public class ProgressWatcher extends DataWatcher {
        @Override
        public void notifyUpdate(DownloadEntry entry) {
            if (entry == null || info == null) {
                return;
            }
            if (!entry.packName.equals(info.getPackageName())) {
                return;
            }

            String log = "下载进度" + (int) entry.progress;
            switch (entry.status) {
                case paused:
                    button.showPausedState();
                    applyStatus(DownloadItemView.this, entry.status);
                case pauseding:
                    applyStatus(DownloadItemView.this, entry.status);
                    break;
                case downloading:
                    button.setVisibility(VISIBLE);
                    button.resume();
                    // resume() must run before updateProgress. It clears the paused flag set by
                    // showPausedState, which would otherwise drop the new value.
                    button.updateProgress((float) entry.progress);

                    applyStatus(DownloadItemView.this, entry.status);
                    break;

                case completed:
                    applyStatus(DownloadItemView.this, entry.status);
                    getActionText(DownloadItemView.this).setVisibility(GONE);
                    getStatusView(DownloadItemView.this).setVisibility(VISIBLE);
                    // Hides the whole button once the download completes.
                    button.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    public static void applyStatus(DownloadItemView itemView, DownloadStatus status) {
        itemView.updateStatusText(status);
    }

    private void updateStatusText(DownloadStatus status) {
        String log = "修改状态文字" + status.name();
        // The status text is hidden and the action text is shown in the same slot.
        statusView.setVisibility(GONE);
        actionText.setVisibility(VISIBLE);
        String msg = "";
        // cases are the ordinals of DownloadStatus
        switch (status.ordinal()) {
            // Ordinal 0 shows the app name. Ordinals 4 and 5 share one text. Any other ordinal
            // leaves the text empty, and reordering the enum changes which text appears.
            case 0:
                msg = info.getAppName();
                break;
            case 1:
                msg = "等待下载";
                break;
            case 3:
                msg = "下载中";
                break;
            case 4:
            case 5:
                msg = "暂停下载";
                break;
        }
        actionText.setText(msg);
    }

    public static TextView getActionText(DownloadItemView itemView) {
        return itemView.actionText;
    }

    public static TextView getStatusView(DownloadItemView itemView) {
        return itemView.statusView;
    }

    public static DownloadButton getButton(DownloadItemView itemView) {
        return itemView.button;
    }

    public static AdInfo getInfo(DownloadItemView itemView) {
        return itemView.info;
    }

    /**
     * Returns null when no info is bound. The switch URL is parsed as an int, so a non-numeric
     * value throws NumberFormatException.
     */
    public DownloadEntry toDownloadEntry() {
        if (info != null) {
            DownloadEntry downloadEntry = new DownloadEntry(
                    info.getPrivateUrl(),
                    info.getImageUrl(),
                    info.getAppName(),
                    info.getClickUrl(),
                    info.getPackageName(),
                    Integer.parseInt(info.getSwitchUrl()),
                    info.getStaticUrl(),
                    info.getDescription(),
                    info.getThrowsUrl()
            );

            return downloadEntry;
        }
        return null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The parent checks stop the border being added twice or removed when absent. It is
            // added last, so it draws above the other children.
            if (focusBorder.getParent() == null) {
                addView(focusBorder);
            }
        } else {
            if (focusBorder.getParent() != null) {
                removeView(focusBorder);
            }
        }
        // Selecting the single-line marquee view starts its scrolling while focused.
        statusView.setText(hasFocus ? info.getAppName() : shortName);
        statusView.setSelected(hasFocus);
    }
}
