// Stands in for the ad service's (euthenia) web page for ad clicks; the ad service is not rebuilt.
// A plain activity with a WebView loading the url it is given.
package com.dalsaria.euthenia.ui.style.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

public class H5Activity extends Activity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_FULLSCREEN = "fullscreen";

    private WebView webView;

    public static void openFullscreen(String url) {
        open(url, true);
    }

    public static void openWindowed(String url) {
        open(url, false);
    }

    private static void open(String url, boolean fullscreen) {
        Context context = DalsariaAdManager.getInstance().getApplicationContext();
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FULLSCREEN, fullscreen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRA_FULLSCREEN, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
