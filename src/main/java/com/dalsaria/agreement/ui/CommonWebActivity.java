/*
 * Shows a web page over a background taken from AgreementManager: either the background URL loaded
 * with Glide, or the default color drawable. `launch` passes the page URL. `onCreate` appends
 * fixed query parameters to it and configures a WebView, which loads that URL or the manager's
 * local HTML when no URL was given. Requests whose URL contains "jquery" and is shorter than 100
 * characters are answered from a bundled asset instead of the network. Back and Escape step back
 * through the WebView history before closing the screen.
 */
package com.dalsaria.agreement.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalsaria.agreement.R;
import com.dalsaria.gonzalez.view.GonImageView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;

public class CommonWebActivity extends Activity {
    private String url;
    private WebView webView;
    /**
     * Stays empty when no URL was passed, which makes `initWebView` load the local HTML instead.
     */
    private String newUrl = "";

    public static void launch(Context context, String url) {
        Intent launch = new Intent(context, CommonWebActivity.class);
        // Starting an activity from a non-activity context requires `FLAG_ACTIVITY_NEW_TASK`, and
        // AgreementManager holds the application context.
        if (context instanceof Application) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        launch.putExtra("url", url);
        context.startActivity(launch);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agt_activity_common_web);
        GonImageView webBg = (GonImageView) findViewById(R.id.web_bg);
        AgreementManager instance = AgreementManager.getInstance();
        String bgUrl = instance.getBackgroundUrl();
        if (TextUtils.isEmpty(bgUrl)) {
            webBg.setImageDrawable(instance.getDefBgDrawable());
        } else {
            Glide.with(this)
                 .load(bgUrl)
                 .into(webBg);
        }
        // A null or empty extra skips `transParamsUrl`, so `newUrl` remains "".
        url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            newUrl = transParamsUrl(url);
        }
        webView = (WebView) findViewById(R.id.activity_common_web_view);
        initWebView();
    }

    private void initWebView() {
        try {
            // Failures here are only logged, so the rest of the setup still runs.
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } catch (Throwable throwable) {
            ThrowableExtension.printStackTrace(throwable);
        }

        WebSettings webSettings = webView.getSettings();

        // JavaScript and DOM storage are enabled for the page, while file access is disabled.
        // `LOAD_NO_CACHE` makes each opening fetch the page again.
        webSettings.setRenderPriority(WebSettings.RenderPriority.LOW);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 启用JS，有些js效果必须要启用JS才能实现
        webSettings.setJavaScriptEnabled(true);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
        // 是否保存密码
        webSettings.setSavePassword(false);
        // 是否启用文件系统
        webSettings.setAllowFileAccess(false);
        // With wide viewport off and overview mode on, the page lays out at the view's own width.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        // 是否支持缩放
        webSettings.setSupportZoom(false);
        // 是否显示内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        // 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Used for content that declares no charset.
        webSettings.setDefaultTextEncodingName("UTF-8");

        /**
         * 被WebView拦截过来的网页请求，返回null表示不拦截，返回一个Response表示拦截。
         */
        webView.setWebViewClient(new WebViewClient() {

            // 页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            // 当前页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            /**
             * 返回由本地文件/网络请求的响应，返回null 告诉WebView 继续使用原始的网络请求。
             *
             * @param view 加载资源的webView
             * @param url  资源相对应的URL路由
             * @return 响应的请求数据，如果要拦截请求需要返回一个封装的响应数据
             */
            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (url.contains("jquery") && url.length() < 100) {
                    try {
                        return new WebResourceResponse("application/x-javascript"
                                , "utf-8"
                                , getAssets().open("html/js/jquery-1.11.3.min.js"));
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            /**
             * @param view    加载资源的webView
             * @param request 加载资源的URL路由封装
             * @return 加载的资源拦截或重新指定路由地址
             */
            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // WebResourceRequest exists from Lollipop on; the same jquery rule as the string
                // overload applies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.getUrl().toString().contains("jquery") && request.getUrl().toString().length() < 100) {
                        try {
                            return new WebResourceResponse("application/x-javascript"
                                    , "utf-8"
                                    , getAssets().open("html/js/jquery-1.11.3.min.js"));
                        } catch (IOException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops any load whose certificate fails validation, so such a page is
                // not shown.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // A toast is shown for each error this callback reports.
                Toast.makeText(CommonWebActivity.this, "啊哦~页面被外星人劫持了", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onLoadResource(WebView view, String url) {

                super.onLoadResource(view, url);
            }

        });


        /**
         * 处理javascript中的onalert事件 常用于弹窗
         */
        webView.setWebChromeClient(new WebChromeClient());

        // A transparent WebView lets the background image behind it show around the page content.
        webView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        webView.setBackgroundResource(android.R.color.transparent);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // 加载需要显示的网页
        if (TextUtils.isEmpty(newUrl)) {
            // `localHtml` is used directly as the URL string to load.
            webView.loadUrl(AgreementManager.getInstance().getLocalHtml());
        } else {
            webView.loadUrl(newUrl);
        }
        webView.requestFocus();
    }

    private String transParamsUrl(String url) {
        url = appendParameter(url, "channel", ProviderApplication.getInstance().getChannel());
        url = appendParameter(url, "vname", "1.0");
        url = appendParameter(url, "version", String .valueOf(1));
        url = appendParameter(url, "model", Build.MODEL.toLowerCase().replace(" ", ""));
        url = appendParameter(url, "packagename", "com.example.agreement");
        return url;
    }


    /**
     * Spaces are stripped from the value, but nothing is URL-encoded. "&" is used when the URL
     * already has a query, and "?" otherwise.
     */
    private String appendParameter(String url, String name, String value) {
        value = value.replace(" ", "");
        if (url.contains("?")) {
            url += "&";
        } else {
            url += "?";
        }
        return url + (name + "=" + value);
    }


    /**
     * 返回键或ESC键按下时交由onBackPressed处理
     */
    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Only the key-down event is consumed here; the matching key-up goes to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                onBackPressed();
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Returns to the previous page inside the WebView first, and only closes the activity when
        // there is no history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 销毁Webview
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is paused and its children removed before `destroy` releases it.
        if (webView != null) {
            webView.onPause();
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
