/*
 * Decides at startup whether the user must be shown the agreement screen. It also keeps the shared
 * state that the agreement, web and settings screens read. `init` stores the context, channel and
 * listener, initializes ProviderApplication and fetches agreement data: the request runs on the io
 * scheduler and its results are handled on the main thread. If the device is offline, the request
 * fails or it returns no data, the `localJson` fallback is parsed instead. If that also fails,
 * `onRequestError` either agrees or calls `onDisAgree`. When data is obtained, its time is
 * compared with the stored `update_time`: a mismatch launches AgreementActivity, and a match
 * reports agreement straight away.
 */
package com.dalsaria.agreement.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dalsaria.agreement.ui.bean.AgreementResponse;
import com.dalsaria.agreement.ui.http.UrlConnectionManager;
import com.dalsaria.agreement.ui.util.ImageUtil;
import com.dalsaria.agreement.ui.util.SPUtils;
import com.dalsaria.agreement.ui.util.Tool;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * 类描述: 状态管理类
 */

public class AgreementManager {

    /**
     * Created eagerly, so every caller in the process shares these fields, including the web and
     * settings screens.
     */
    private static AgreementManager instance = new AgreementManager();

    private Context context;
    private String channel;
    private AgreementResponse.AgreementContentData contentData;
    private String protocolUrl = "";
    private String bgUrl = "";
    private String defBgColor = "";
    private AgreementActivity.AgreementClickListener listener;
    /**
     * When true, any failure to obtain agreement data is reported to the listener as agreement.
     */
    private boolean errorPass = false;
    /**
     * Both local values should be set before `init`, because the offline path runs `checkLocal`
     * synchronously inside `init`.
     */
    private String localJson = null;
    private String localHtml = null;

    private AgreementManager() {
    }

    public static AgreementManager getInstance() {
        return instance;
    }

    public AgreementManager setErrorPass(boolean errorPass) {
        this.errorPass = errorPass;
        return this;
    }

    public AgreementManager setLocalJson(String localJson) {
        this.localJson = localJson;
        return this;
    }

    public AgreementManager setLocalHtml(String localHtml) {
        this.localHtml = localHtml;
        return this;
    }

    public String getLocalJson() {
        return localJson;
    }

    public String getLocalHtml() {
        return localHtml;
    }

    /**
     * Keeps the application context rather than an activity. A null argument leaves any context
     * given earlier through `setContext` in place.
     */
    public void init(@NonNull Context context, @NonNull String channel, @NonNull AgreementActivity.AgreementClickListener listener) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        this.channel = channel;
        init(listener);
    }

    /**
     * Relies on `context` and `channel` having been set already, either by the other overload or
     * by `setContext`/`setChannel`; the request starts at once.
     */
    public void init(@NonNull AgreementActivity.AgreementClickListener listener) {
        this.listener = listener;
        ProviderApplication.getInstance().initialize(context, channel);
        requestAgreementData();
    }

    private void requestAgreementData() {
        // With no network, the local JSON is used on the calling thread and no request is made.
        if (!Tool.isNetWorkAvailable(context)) {
            checkLocal();
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        Log.d("Agreement_debug_channel", "" + channel);
        UrlConnectionManager.initGetParams(context, channel, params);
        // Subscribing on io and observing on the main thread lets the callbacks below launch
        // activities and show toasts directly.
        UrlConnectionManager
                .createGet("http://sapi.service.example/api/yinsi_agreement.php", params, AgreementResponse.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<AgreementResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(AgreementResponse agreementResponse) {
                                // A null response ends handling here without calling the listener.
                                if (agreementResponse == null) {
                                    return;
                                }
                                // `getData()` may be null; `onRequestAgreementData` then falls
                                // back to the local JSON.
                                onRequestAgreementData(agreementResponse.getData());
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.d("AgreementLog", "agreementManager onError e = " + e.getMessage());
                                checkLocal();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
    }

    /**
     * Null or empty `localJson`, a parse exception, or a parsed response without data all end in
     * `onRequestError`. Only non-null data is passed on, so the null-data fallback in
     * `onRequestAgreementData` cannot loop.
     */
    private void checkLocal() {
        if (TextUtils.isEmpty(localJson)) {
            onRequestError();
        } else {
            try {
                AgreementResponse agreementResponse = UrlConnectionManager.parser(localJson, AgreementResponse.class);
                if (agreementResponse == null || agreementResponse.getData() == null) {
                    onRequestError();
                } else {
                    onRequestAgreementData(agreementResponse.getData());
                }
            } catch (Exception e) {
                onRequestError();
            }
        }
    }

    /**
     * Checks in order: `errorPass`, then any stored `update_time`, otherwise a toast followed by
     * `onDisAgree` after 1200 ms. The no-argument Handler binds to the calling thread's Looper, so
     * this must run on a thread that has one.
     */
    private void onRequestError() {
        if (errorPass) {
            listener.onAgree();
        } else {
            if (isHaveAgreed(context)) {
                listener.onAgree();
            } else {
                Toast.makeText(context, "网络错误", Toast.LENGTH_LONG).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDisAgree();
                    }
                }, 1200);
            }
        }
    }

    private void onRequestAgreementData(AgreementResponse.AgreementContentData contentData) {
        try {
            this.contentData = contentData;
            if (this.contentData == null) {
                checkLocal();
                return;
            }
            // A null time with a non-empty stored value makes `equals` below throw; the catch then
            // reports agreement.
            String time = contentData.getTime();
            bgUrl = contentData.getBg();
            defBgColor = contentData.getBgColor();
            if(TextUtils.isEmpty(defBgColor)) {
                defBgColor = "#333333";
            }
            // `isHaveAgreed` reads the same key, defaulting to an empty string.
            String updateTime = (String) SPUtils.get(context, "update_time", "");
            List<AgreementResponse.AgreementContentData.AgreementData> agreementDataList = contentData.getAgreementList();
            // Only the first entry's URL becomes the protocol page. A null or empty list keeps the
            // previous `protocolUrl`.
            if (agreementDataList != null && agreementDataList.size() > 0) {
                this.protocolUrl = agreementDataList.get(0).getUrl();
            }
            // For example, stored "" launches the agreement screen; a stored value equal to `time`
            // calls `onAgree` without showing it.
            if (TextUtils.isEmpty(updateTime) || !time.equals(updateTime)) {
                AgreementActivity.launch(context);
            } else {
                if (listener != null) {
                    listener.onAgree();
                }
            }
        } catch (Throwable throwable) {
            // Any failure while processing the data is treated as agreement.
            ThrowableExtension.printStackTrace(throwable);
            listener.onAgree();
        }
    }

    public AgreementManager setContext(@NonNull Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        return this;
    }

    public AgreementManager setChannel(@NonNull String channel) {
        this.channel = channel;
        return this;
    }

    public boolean showAgreementPage() {
        // Returns false when no context is set or neither a protocol URL nor local HTML is
        // present. An empty `protocolUrl` is still passed on, and CommonWebActivity then loads
        // `localHtml`.
        if (this.context != null && (!TextUtils.isEmpty(protocolUrl) || !TextUtils.isEmpty(localHtml))) {
            CommonWebActivity.launch(context, protocolUrl);
            return true;
        } else {
            return false;
        }
    }

    public void showSettingPage() {
        if (this.context != null) {
            SettingActivity.launch(context);
        }
    }

    public boolean isHaveAgreed(@NonNull Context context) {
        // Any non-empty stored value counts, even one that differs from the latest server time.
        return !TextUtils.isEmpty((String) SPUtils.get(context, "update_time", ""));
    }

    protected Drawable getDefBgDrawable() {
        int color;
        try {
            // An empty or malformed color makes `parseColor` throw, and the fixed gray is used
            // instead; radius 0 gives square corners.
            color = Color.parseColor(defBgColor);
        } catch (RuntimeException e) {
            color = Color.parseColor("#333333");
        }
        return ImageUtil.getRoundDrawable(0, color);
    }

    protected String getBackgroundUrl() {
        return bgUrl;
    }

    protected AgreementActivity.AgreementClickListener getListener() {
        return listener;
    }

    /**
     * Null until data has been received.
     */
    protected AgreementResponse.AgreementContentData getContentData() {
        return contentData;
    }
}
