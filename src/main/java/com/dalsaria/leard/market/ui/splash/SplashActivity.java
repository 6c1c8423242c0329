package com.dalsaria.leard.market.ui.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.agreement.ui.AgreementActivity;
import com.dalsaria.agreement.ui.AgreementManager;
import com.dalsaria.agreement.ui.util.SPUtils;
import com.dalsaria.colorado.app.BaseApplication;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.manager.OnAdDisplayListener;
import com.dalsaria.euthenia.ui.IAdContainer;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.bll.application.device.DeviceInfo;
import com.dalsaria.leard.market.provider.dal.channel.ChannelHelper;
import com.dalsaria.leard.market.provider.dal.channel.StatReporter;
import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;
import com.dalsaria.leard.market.ui.screen.BlurBackgroundActivity;
import com.dorlato.pro.url.ServerFlags;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashActivity extends BlurBackgroundActivity implements SplashContract.View {

    @Override
    public void onBackPressed() {
        // 禁止退回
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending timer stops it from routing after the activity has been destroyed.
        if (adTimer != null) {
            adTimer.dispose();
        }
        super.onDestroy();
    }

    @Inject
    SplashPresenter presenter;
    private Disposable adTimer;
    private TextView versionText;
    private ImageView aboutImage;
    /**
     * Volatile because ad callbacks and goToMain write it, while timer callbacks read it, and
     * Observable.timer runs those callbacks on RxJava's computation scheduler by default.
     */
    private volatile boolean adHandled = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();
        // Injection must happen before attachView, because presenter is null until then.
        createUiComponent().inject(this);
        presenter.attachView(this);
        AgreementManager.getInstance().init(this, ChannelHelper.getChannel(), new AgreementActivity.AgreementClickListener() {
            @Override
            public void onAgree() {
                // Consent is stored under "privacy_agreement" before the splash starts. initAds
                // runs only while forceUpdateEnabled is false, and the flag is set to true just
                // before the call.
                SPUtils.put(getApplicationContext(), "privacy_agreement", true);
                ServerFlags.debugLogEnabled = true;
                if(!ServerFlags.forceUpdateEnabled) {
                    ServerFlags.forceUpdateEnabled = true;
                    BaseApplication.sInstance.initAds();
                }
                startSplash();
            }

            @Override
            public void onDisAgree() {
                // Declining closes this screen and then ends the process.
                finish();
                System.exit(0);
            }
        });
    }

    private void startSplash(){
        // If opening the ad throws, a 1-second timer goes to the main screen instead. Because
        // adTimer is then non-null, the 3-second fallback below is not armed.
        try {
            showSplashAd();
        } catch (Exception e) {
            adTimer = Observable.timer(1, TimeUnit.SECONDS).subscribe(tick -> {
                goToMain();
            });
        }

        presenter.loadSplash();
        presenter.release();
        // This is the fallback path: after 3 seconds it routes only if no ad callback has set
        // adHandled. Once onDisplaying has set the flag, routing is left to the other ad
        // callbacks.
        if (adTimer == null) {
            adTimer = Observable.timer(3, TimeUnit.SECONDS).subscribe(tick -> {
                if (!adHandled) {
                    goToMain();
                }
            });
        }
    }

    private void initViews() {
        versionText = (TextView) findViewById(R.id.tv_version);
        versionText.setText(String.format("v%s", DeviceInfo.getInstance().getDeviceId()));
        versionText.setVisibility(View.VISIBLE);
        aboutImage = (ImageView) findViewById(R.id.iv_about);
        aboutImage.setBackgroundResource(R.drawable.start);
    }

    private void showSplashAd() {
        IAdContainer splashContainer = DalsariaAdManager.getInstance().createSplashAdContainer(this);
        splashContainer.setOnAdDisplayListener(new OnAdDisplayListener() {
            @Override
            public void onFetch() {
            }

            @Override
            public void onDisplaying() {
                versionText.setVisibility(View.INVISIBLE);
                aboutImage.setVisibility(View.INVISIBLE);
                adHandled = true;
            }

            @Override
            public void onFailed(Throwable e) {
                // A failed ad replaces the pending timer with a 1-second one, so the screen moves
                // on without waiting the full 3 seconds.
                adHandled = true;
                if (adTimer != null) {
                    adTimer.dispose();
                }

                adTimer = Observable.timer(1, TimeUnit.SECONDS).subscribe(tick -> {
                    goToMain();
                });
            }

            @Override
            public void onFinished() {
                goToMain();
            }

            @Override
            public void onClosed() {
                goToMain();
            }

            @Override
            public void onTerminated() {
                goToMain();
            }

            @Override
            public void onSkipped() {
                goToMain();
            }

            @Override
            public void onTriggered() {
                goToMain();
            }
        });
        splashContainer.open();
    }

    private void goToMain() {
        // Set first so that a fallback timer still pending sees the ad as handled.
        adHandled = true;
        StatReporter.getInstance().reportSoftAdded(this);
        DefaultRouterMapping.route(this, "db://applist");
        finish();
    }
}
