/*
 * Shows an app's download or install state in the detail header, using status text, a progress bar
 * and an animated run of dots while installing. bind reads an AppDownloadComb and hides the bar at
 * 0 or 100 percent and for finished or install-related statuses. It then starts or stops an Rx
 * interval timer that rewrites the dots. The installing flag keeps the last bound status so
 * onAttachedToWindow can restart the timer that onDetachedFromWindow disposed. Focus changes swap
 * the bar drawable and the text colors between the focused and normal styles.
 */
package com.dalsaria.leard.market.ui.tertiary.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.util.ViewUtils;
import com.dalsaria.gonzalez.view.GonProgressBar;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XRelativeLayout;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.control.view.XView;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.EmAppStatusType;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AppDetailsHeadItemDownLoadView extends XRelativeLayout implements View.OnFocusChangeListener {
    XTextView statusText;
    GonProgressBar progressBar;
    XView bgView;
    XTextView loadingDots;
    private Disposable disposable;
    /**
     * Last bound INSTALLING state, kept so reattaching the view can resume the dot animation.
     */
    private boolean installing;

    public AppDetailsHeadItemDownLoadView(Context context) {
        this(context, null);
    }

    public AppDetailsHeadItemDownLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppDetailsHeadItemDownLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
    }

    private void initDispatcher() {
        inflate(getContext(), R.layout.view_tertical_app_header_item_download, this);
        bgView = findViewById(R.id.view_tertical_app_header_item_download_bg_v);
        statusText = findViewById(R.id.view_tertical_app_header_item_download_text_tv);
        progressBar = findViewById(R.id.view_tertical_app_header_item_download_progress_xpb);
        loadingDots = findViewById(R.id.view_tertiary_app_header_item_loading_spots);
        setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        bgView.setSelected(hasFocus);
        progressBar.setProgressDrawable(ResourceUtils.getDrawable(hasFocus ? R.drawable.layerlist_progressbar_download_appdetail_foc : R.drawable.layerlist_progressbar_download_appdetail_nor));
        statusText.setTextColor(ResourceUtils.getColor(hasFocus ? R.color.color_FFFFFF : R.color.color_2FA0E3));
        loadingDots.setTextColor(ResourceUtils.getColor(hasFocus ? R.color.color_FFFFFF : R.color.color_2FA0E3));
    }

    public void bind(AppDownloadComb appDownLoadComb) {
        statusText.setText(appDownLoadComb.getStatusText());
        int progress = appDownLoadComb.getProgress();
        // At 0 or 100 the bar is hidden, while a value such as 45 shows the bar at 45.
        if (progress == 0 || progress == 100) {
            progressBar.setVisibility(GONE);
        } else {
            // Visibility is only changed when the bar is not already visible, which avoids a
            // redundant call on each progress update.
            if (progressBar.getVisibility() != VISIBLE) {
                progressBar.setVisibility(VISIBLE);
            }
            progressBar.setProgress(progress);
        }
        EmAppStatusType downloadStatus = appDownLoadComb.getStatusType();
        // These statuses hide the bar even when progress is between 1 and 99, overriding the
        // branch above.
        if (downloadStatus == EmAppStatusType.DOWNLOAD_COMPLETED
                || downloadStatus == EmAppStatusType.INSTALLED_RUN
                || downloadStatus == EmAppStatusType.UNINSTALLING
                || downloadStatus == EmAppStatusType.INSTALL_WAITING
                || downloadStatus == EmAppStatusType.INSTALLING) {
            progressBar.setVisibility(GONE);
        }

        installing = downloadStatus == EmAppStatusType.INSTALLING;
        if (installing) {
            startLoadingAnimation();
        } else {
            stopLoadingAnimation();
        }
    }

    /**
     * The null check keeps a single timer across repeated binds. The disposable is stored in
     * onSubscribeCompat and cleared in stopLoadingAnimation and onDetachedFromWindow.
     */
    private void startLoadingAnimation() {
        // The dots are shown on every call, even when a timer from an earlier bind is still
        // running.
        ViewUtils.showView(loadingDots);

        if (disposable == null) {
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.main())
                    .map(aLong -> (aLong + 1) % 4)
                    .subscribe(new RxCompatObserver<Long>() {
                        @Override
                        public void onSubscribeCompat(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNextCompat(Long num) {
                            // Builds num dots, so 0 yields an empty string and 3 yields three
                            // dots.
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < num; i++) {
                                sb.append(".");
                            }
                            loadingDots.setText(sb.toString());
                        }

                    });
        }
    }


    private void stopLoadingAnimation() {
        if (disposable != null) {
            ViewUtils.goneView(loadingDots);
            disposable.dispose();
            // Clearing the field lets the next startLoadingAnimation pass its null check and
            // create a new timer.
            disposable = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow disposed the timer, so an install still in progress needs the
        // animation restarted here.
        if (installing) {
            startLoadingAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoadingAnimation();
    }


}
