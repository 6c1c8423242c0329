/*
 * The start method opens this screen with a page URL in the "url" extra. At creation it closes
 * itself when that extra is missing or empty; otherwise it inflates its layout and keeps the root
 * LinearLayout. showNetworkErrorImage creates one CImageView on first use and moves it between
 * containers. It sizes and centers the image for whichever parent it joins, and can detach it
 * again.
 */
package com.dalsaria.colorado.ui.html;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalsaria.colorado.R;
import com.dalsaria.colorado.ui.base.BaseActivity;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.colorado.view.base.CImageView;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;

/**
 * 跳转网页
 */
public class HtmlActivity extends BaseActivity {
    private LinearLayout rootView;
    private CImageView networkErrorImage;
    private boolean pageLoaded = false;

    /**
     * Does nothing for a null or empty URL, so the activity is never launched without the extra
     * that onCreate checks for.
     */
    public static void start(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, HtmlActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checks the same "url" extra that start writes; without it the layout is never inflated
        // and rootView stays null.
        if (getIntent() != null && !StringUtils.isEmpty(getIntent().getStringExtra("url"))) {
            setContentView(R.layout.activity_html);
            rootView = (LinearLayout) findViewById(R.id.activity_html_root_view);
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        setupBackground();
        super.onDestroy();
    }

    private void setupBackground() {

    }

    private void initListeners() {

    }

    private void initData() {

    }

    /**
     * Shows or hides the error image inside viewGroup; hiding removes it only when viewGroup is
     * its current parent, so a hide call naming another container leaves it in place.
     */
    public final void showNetworkErrorImage(boolean show, @NonNull ViewGroup viewGroup) {
        // destroyed comes from the base class; once it is set, the call does nothing.
        if (destroyed) {
            return;
        }
        if (show) {
            if (networkErrorImage == null) {
                networkErrorImage = new CImageView(this);
            }
            // A view can have only one parent, so the image is detached from any earlier container
            // first; otherwise addView would throw.
            if (networkErrorImage.getParent() != null) {
                ((ViewGroup) networkErrorImage.getParent()).removeView(networkErrorImage);
            }
            viewGroup.addView(networkErrorImage);
            // addView without params gives the child the parent's default layout params, so their
            // class decides which centering rule applies below.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) networkErrorImage.getLayoutParams();
            if (marginLayoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) marginLayoutParams).gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            }
            if (marginLayoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) marginLayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            if (marginLayoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) marginLayoutParams).gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            }
            // The 660 by 420 size goes through ResourceUtils scaling each time the image is shown.
            marginLayoutParams.width = ResourceUtils.scaleWidth(660);
            marginLayoutParams.height = ResourceUtils.scaleHeight(420);
            networkErrorImage.setLayoutParams(marginLayoutParams);
            ImageLoader.loadResourceId(R.drawable.icon_not_net_work, networkErrorImage);
        } else {
            if (networkErrorImage != null && networkErrorImage.getParent() != null && networkErrorImage.getParent() == viewGroup) {
                viewGroup.removeView(networkErrorImage);
            }
        }
    }
}
