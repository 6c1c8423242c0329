/*
 * Renders one app tile with its icon, name, update tag, usage dot and download or install
 * progress. bindItem and bindAppInfo fill the static content. updateDownloadState resets the tile
 * to its idle layout, then shows the progress ring, the waiting clip or a state label for the
 * download status and install status type. The "installing" label is animated by an RxJava timer
 * whose Disposable is shared state. Detaching stops the timer and remembers it was running, and
 * attaching again restarts it. Focus selects the background, scales the tile and runs the name
 * marquee.
 */
package com.dalsaria.leard.market.myapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.colorado.ui.control.CircleProgressView;
import com.dalsaria.colorado.ui.control.RoundedOutlines;
import com.dalsaria.colorado.ui.control.animation.focus.FocusScaleAnimator;
import com.dalsaria.colorado.ui.control.clipview.ClipedCView;
import com.dalsaria.colorado.ui.control.drawable.RoundedBitmapDrawable;
import com.dalsaria.colorado.util.ViewUtils;
import com.dalsaria.colorado.view.base.CImageView;
import com.dalsaria.colorado.view.base.CRelativeLayout;
import com.dalsaria.colorado.view.base.CTextView;
import com.dalsaria.leard.market.myapp.R;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.EmAppStatusType;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineAppItemComb;
import com.dalsaria.leard.market.provider.dal.db.model.MineApp;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.RankApp;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.palaemon.axis.Axis;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.phrike.aidl.entity.DownloadStatus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class MineAppView extends CRelativeLayout implements PalaemonFocusListener{

    private View bgView;
    private CTextView updateTagView;
    private CImageView iconView;
    private MineAppUsagePointView installBgView;
    private CTextView nameView;

    private CircleProgressView progressView;
    private ClipedCView waitView;
    private CTextView stateView;

    public MineAppView(Context context) {
        super(context);
        initViews();
    }

    public MineAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MineAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.myapp_view_mine_app, this);

        updateTagView = findViewById(R.id.view_mine_app_update_tag_tv);
        iconView = findViewById(R.id.view_mine_app_icon_iv);
        installBgView = findViewById(R.id.view_mine_app_install_bg_view);
        nameView = findViewById(R.id.view_mine_app_name_tv);

        bgView = findViewById(R.id.view_mine_app_bg_view);
        // Fixes the tile size at 198 wide by 250 high, in the units these setGon methods take.
        setGonHeight(250);
        setGonWidth(198);

        progressView = findViewById(R.id.view_mine_app_down_progress_view);
        waitView = findViewById(R.id.view_mine_app_download_wait);
        stateView = findViewById(R.id.view_mine_app_down__state_tv);

        waitView.applyClip(Axis.scaleX(22), 1);

        RoundedOutlines.clipToDefaultRadius(iconView);
        RoundedOutlines.clipToRadius(waitView, 26);

        // The tile must be focusable to receive the focus callback registered on the next line.
        setFocusable(true);
        setOnPalaemonFocusListener(this);

    }

    @Override
    public void onPalaemonFocusListener(View view, boolean b) {
        // On focus the background view is marked selected, the whole tile scales to 1.25, and the
        // name scrolls. All three are reversed when focus is lost.
        bgView.setSelected(b);
        FocusScaleAnimator.getInstance().setScale(1.25f).animate(this, b);
        if (b) {
            nameView.startMarquee();
        } else {
            nameView.stopMarquee();
        }

    }

    public void startMarquee() {
        // The marquee starts only when the tile has focus, so rebinding an unfocused tile does not
        // scroll its name.
        if (hasFocus()) {
            nameView.startMarquee();
        }
    }

    public void stopMarquee() {
        nameView.stopMarquee();
    }

    public void bindAppInfo(MineApp mineApp) {
        nameView.setText(mineApp.getAppName());
        // The usage dot is made invisible rather than gone, so the tile layout does not shift.
        if (mineApp.isUsedAfterUpdate()) {
            ViewUtils.showView(installBgView);
        } else {
            ViewUtils.invisibleView(installBgView);
        }

    }

    public void bindItem(MineAppItemComb item) {
        MineApp mineApp = item.getApp();
        iconView.setImageDrawable(RoundedBitmapDrawable.fromDrawable(getResources(), mineApp.getIcon(), Axis.scale(22)));

        // The tag is hidden first so a reused tile does not keep the previous item's tag.
        // showUpdateTag shows it again only for the update status.
        ViewUtils.goneView(updateTagView);

        showUpdateTag(item.getAppDownloadComb());
    }

    public void clearIcon() {
        iconView.setImageDrawable(null);

        ViewUtils.goneView(updateTagView);
    }

    public void showUpdateTag(AppDownloadComb downloadComb) {
        // A null comb or any status other than update leaves the tag as it is. This method only
        // ever shows the tag.
        if (downloadComb == null) return;
        if (downloadComb.getAppStatus() == RankApp.AppStatus.update)
            ViewUtils.showView(updateTagView);
    }

    /**
     * Returns the tile to its idle layout: the wait clip, ring and label are gone and the name is
     * shown.
     */
    public void hideDownloadViews() {
        ViewUtils.goneView(waitView);
        ViewUtils.goneView(progressView);
        ViewUtils.goneView(stateView);
        ViewUtils.showView(nameView);
    }

    public void updateDownloadState(AppDownloadComb downBean) {

        // Each call starts from the idle layout, so only the widgets the current state needs are
        // shown again.
        hideDownloadViews();
        DownloadStatus stauts = downBean.getAppEntity().getStatus();
        if (stauts == DownloadStatus.downloading) {
            stopInstallAnimation();
            int progress = downBean.getProgress();

            String stateStr = progress + " %";
            stateView.setText(stateStr);
            progressView.setProgress(progress);
            // The ring and label show only for progress 1–99. For example, 42 shows "42 %" and a
            // ring at 42, and the name becomes invisible but keeps its space. At 0 the label text
            // is set but stays hidden, and 100 resets to idle.
            if (progress > 0 && progress < 100) {
                ViewUtils.showView(progressView);
                ViewUtils.showView(stateView);
                ViewUtils.invisibleView(nameView);
            } else if (progress == 100) {
                hideDownloadViews();
            }
        } else {
            String stateStr = null;
            switch (stauts) {
                case start://已开始
                    stateStr = "下载开始";
                    break;
                case waiting://等待中
                    // Waiting shows the wait clip and the label, and stops the name marquee
                    // because the name is hidden.
                    stateStr = "等待中";
                    ViewUtils.showView(waitView);
                    stopMarquee();
                    ViewUtils.invisibleView(nameView);
                    ViewUtils.showView(stateView);
                    ViewUtils.invisibleView(progressView);
                    break;
                case connecting://连接中
                    stateStr = "连接中";
                    break;
                case paused://已暂停
                    stateStr = "已暂停";
                    break;
                case pauseding://暂停中
                    stateStr = "正在暂停";
                    break;
                // Resumed leaves stateStr null, so the label text is cleared below unless an
                // install state returns first.
                case resumed://已继续
                    break;
                // Cancelled stops the install timer, resets the ring and returns before the install
                // checks, so the label is left untouched.
                case cancelled://已取消
                    stopInstallAnimation();
                    progressView.setProgress(0);
                    hideDownloadViews();
                    return;
                case completed://完成
                    stateStr = "下载完成";
                    hideDownloadViews();
                    break;
                case error://错误
                    stateStr = "下载错误";
                    break;
                default:
                    // Unlisted statuses return to the idle layout, leave stateStr null, and
                    // continue to the install checks.
                    hideDownloadViews();
                    break;
            }
            // Installing or waiting to install overrides the download state's widgets and starts
            // the dot animation. The return keeps stateStr from replacing the animated label text.
            if (downBean.getStatusType() == EmAppStatusType.INSTALLING || downBean.getStatusType() == EmAppStatusType.INSTALL_WAITING) {
                ViewUtils.showView(waitView);
                stopMarquee();
                startInstallAnimation();
                ViewUtils.invisibleView(nameView);
                ViewUtils.showView(stateView);
                ViewUtils.invisibleView(progressView);
                return;
            } else if (downBean.getStatusType() == EmAppStatusType.INSTALL_ERROR) {
                // An install error returns to the idle layout, then falls through to stop the
                // timer and set the now-hidden label.
                hideDownloadViews();
            }

            // Every state other than installing stops the timer, so a stale tick cannot overwrite
            // the label set next.
            stopInstallAnimation();
            stateView.setText(stateStr);

        }

    }

    /**
     * Non-null only while the install timer is subscribed. stopInstallAnimation clears it.
     */
    private Disposable timerDisposable;
    /**
     * Records whether the timer was running when the view detached, so the animation can be
     * restarted on reattach.
     */
    private boolean resumeInstallAnimation;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is cleared before restarting, so later attaches do not start the timer again.
        if (resumeInstallAnimation) {
            resumeInstallAnimation = false;
            startInstallAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The running state is captured before stopInstallAnimation clears both the disposable and
        // the flag. Setting the flag after the stop is what keeps it true.
        boolean running = timerDisposable != null;
        stopInstallAnimation();
        resumeInstallAnimation = running;
        super.onDetachedFromWindow();
    }

    // Cycles the "installing" label through 0..3 trailing dots once per second
    private void startInstallAnimation() {
        // The null check keeps a second timer from starting while one is subscribed.
        if (timerDisposable == null) {
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread()).map(aLong -> {
                // interval emits 0, 1, 2, … immediately and then every second. Incrementing before
                // mod 4 gives 1, 2, 3, 0, 1, …, so the first tick shows one dot and every fourth
                // tick shows none.
                return (++aLong) % 4;
            })
                    .subscribe(new RxCompatObserver<Long>() {
                        @Override
                        public void onSubscribed(Disposable d) {
                            // The disposable is kept so stopInstallAnimation can cancel this
                            // subscription.
                            timerDisposable = d;
                        }

                        @Override
                        public void onNextValue(Long aLong) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < aLong; i++) {
                                stringBuilder.append(".");
                            }
                            stateView.setText(String.format("正在安装%s", stringBuilder.toString()));
                        }
                    });
        }
    }

    private void stopInstallAnimation() {
        // Clearing the flag here means a deliberate stop is not undone by the next
        // onAttachedToWindow.
        resumeInstallAnimation = false;
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

}
