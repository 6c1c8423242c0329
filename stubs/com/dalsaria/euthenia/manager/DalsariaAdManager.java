// Stands in for the ad service's (euthenia) hub; the ad service is not rebuilt. It keeps what the
// app hands it at start (context, app key, secret, channel) for the ad code that reads them, and
// its splash container shows no ad: it tells its listener that fetching failed.
package com.dalsaria.euthenia.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.dalsaria.euthenia.ui.AdContainerAlign;
import com.dalsaria.euthenia.ui.IAdContainer;

import java.nio.charset.StandardCharsets;

public class DalsariaAdManager {
    private static final String TAG = "DalsariaAdManager";
    /** The ad SDK version the ad code reports (the version param it sends is 70 too). */
    private static final int VERSION = 70;

    private static final DalsariaAdManager INSTANCE = new DalsariaAdManager();
    private static volatile boolean isRequest;

    private Context applicationContext;
    private String key;
    private byte[] secret;
    private String channel;
    private volatile boolean exitOrSplashShowing;
    private final DalsariaAdPresenter presenter = new DalsariaAdPresenter();

    public static DalsariaAdManager getInstance() {
        return INSTANCE;
    }

    /** The stand-in's AES is plain Java, so no native library needs loading. */
    public static boolean isLoadLib() {
        return true;
    }

    public static void setIsRequest(boolean request) {
        isRequest = request;
    }

    public void init(Context context, String key, String secret, String channel) {
        this.applicationContext = context.getApplicationContext();
        this.key = key;
        this.secret = secret == null ? null : secret.getBytes(StandardCharsets.UTF_8);
        this.channel = channel;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getPackageName() {
        return applicationContext == null ? null : applicationContext.getPackageName();
    }

    public String getChannel() {
        return channel;
    }

    public String getKey() {
        return key;
    }

    public byte[] getSecret() {
        return secret;
    }

    public int getVersion() {
        return VERSION;
    }

    public DalsariaAdPresenter getDalsariaAdPresenter() {
        return presenter;
    }

    public void setExitOrSplashShowing(boolean showing) {
        exitOrSplashShowing = showing;
    }

    public IAdContainer createSplashAdContainer(Context context) {
        return new NoAdContainer();
    }

    /** Takes the errors the ad code reports; the stand-in logs them. */
    public static class DalsariaAdPresenter {
        public void reportError(String message) {
            Log.w(TAG, message);
        }

        public void onVideoPlayError(Object adContent) {
            Log.w(TAG, "video ad play error: " + adContent);
        }
    }

    /** A container with no ad to show: opening it reports the failure to its listener. */
    private static class NoAdContainer implements IAdContainer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private OnAdDisplayListener listener;

        @Override
        public void open() {
            handler.post(() -> {
                if (listener != null) {
                    listener.onFailed(new IllegalStateException("no ad"));
                }
            });
        }

        @Override
        public void open(boolean removeOnClose) {
            open();
        }

        @Override
        public void openedNoRemove() {
            open();
        }

        @Override
        public void close() {
        }

        @Override
        public boolean isBeforeDisplaying() {
            return false;
        }

        @Override
        public boolean isDisplaying() {
            return false;
        }

        @Override
        public void setAdContainerAlign(AdContainerAlign align) {
        }

        @Override
        public void setOnAdDisplayListener(OnAdDisplayListener listener) {
            this.listener = listener;
        }

        @Override
        public void setParentView(ViewGroup parentView) {
        }

        @Override
        public void setTimeOut(int timeOut) {
        }
    }
}
