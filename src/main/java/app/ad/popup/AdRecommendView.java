/*
 * Builds a recommendation panel: a rounded background image, a title, six download tiles in two
 * rows of three, and exit and replay buttons with fixed ids. setAdList stores ads in a static list
 * shared by every instance and binds the first six to the tiles by index. A package-added receiver
 * is registered during init and on reattach, and unregistered on detach. When a listed ad's app is
 * installed, the receiver deletes that ad's download entry, moves the ad to the end of the list
 * and rebinds all tiles. Detaching also tells the ad manager that the exit or splash screen is no
 * longer showing.
 */
package app.ad.popup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.downloader.DownloadManager;
import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import adsdk.widget.DownloadItemView;
import app.splash.ad.SplashAdView;
import app.util.DrawableUtils;
import app.util.ScreenAdapter;

public class AdRecommendView extends SplashAdView {
    private ColorStateList createTextColor() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_focused},
                new int[]{}
        };
        int[] colors = new int[]{
                0xff000000,
                0xff000000,
                0x99ffffff};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        return colorStateList;
    }

    public AdRecommendView(Context context) {
        this(context, null);
    }

    public AdRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Assigned to the exit and replay buttons in init so callers can tell them apart by id.
     */
    public static final int BUTTON_EXIT_ID = 0;
    public static final int BUTTON_REPLAY_ID = 1118481;
    @ColorInt
    public int textColor = 0xffffffff;
    public ImageView bgImage;
    public TextView titleText;
    public TextView exitButton;
    public TextView replayButton;
    public Drawable bgDrawable;

    public FrameLayout itemContainer;
    public DownloadItemView itemView;
    public List<DownloadItemView> itemViews = new ArrayList<>();
    public PackageInstallReceiver installReceiver;
    /**
     * Tracks whether installReceiver is registered, so attach and detach register or unregister it
     * at most once each.
     */
    private boolean receiverRegistered;
    /**
     * Static, so every instance reads and replaces the same list; setAdList writes here through
     * this.
     */
    public static List<AdInfo> adList;

    /**
     * Computed once when the class is initialized, from ScreenAdapter's scaling at that moment.
     */
    public static final int ITEM_MARGIN = ScreenAdapter.getInstance().scaleWidth(45);
    public static final int ITEM_PADDING = ScreenAdapter.getInstance().scaleWidth(70);
    public static final int ITEM_TOP_MARGIN = ScreenAdapter.getInstance().scaleWidth(24);
    public static final int ITEM_COUNT = 6;
    /**
     * itemParams and itemView keep only the last tile built in init; itemViews holds all of them.
     */
    public FrameLayout.LayoutParams itemParams;

    public AdRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public static void refreshItems(AdRecommendView recommendView) {
        recommendView.bindItems();
    }


    @Override
    public void init(Context context) {
        // Reads the same asset that initViews loads; a failed read is ignored and leaves
        // bgDrawable null.
        try (InputStream bgStream = context.getAssets().open("app_recom_ad_bg.png")) {
            bgDrawable = Drawable.createFromStream(bgStream, "app_recom_ad_bg.png");
        } catch (Exception e) {
        }
        DownloadManager.getInstance(getContext());
        bgImage = new ImageView(context);
        setBackgroundColor(0xcc000000);
        RelativeLayout.LayoutParams layoutParams = ScreenAdapter.getInstance().
                createLayoutParams(480, 200, 960, 540);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bgImage.setLayoutParams(layoutParams);
        // initViews loads the image only when bgImage is non-null, so it must run after bgImage is
        // created above.
        initViews();
        addView(bgImage);
        titleText = new TextView(context);
        RelativeLayout.LayoutParams layoutParams1 = ScreenAdapter.getInstance().createLayoutParams(824, 226, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleText.setLayoutParams(layoutParams1);
        titleText.setTextSize(ScreenAdapter.getInstance().scaleFont(34));
        titleText.setTextColor(0xffffffff);
        titleText.setText("为您推荐以下应用");
        addView(titleText);
        exitButton = createButton(ScreenAdapter.getInstance().
                createLayoutParams(580, 790, 280, 80), "退出");
        exitButton.setId(BUTTON_EXIT_ID);
        addView(exitButton);
        replayButton = createButton(ScreenAdapter.getInstance().
                createLayoutParams(1060, 790, 280, 80), "再逛逛");
        replayButton.setId(BUTTON_REPLAY_ID);
        addView(replayButton);

        itemContainer = new FrameLayout(getContext());
        RelativeLayout.LayoutParams containerP = ScreenAdapter.getInstance().createLayoutParams(480, 282, 960, 424);
        itemContainer.setLayoutParams(containerP);
        itemContainer.setPadding(ITEM_PADDING, 0, ITEM_PADDING, 0);
        addView(itemContainer);
        for (int i = 0; i < ITEM_COUNT; i++) {
            itemParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            itemView = new DownloadItemView(getContext());
            // Tiles 0 to 2 form the top row, and 3 to 5 form a second row pushed down by
            // ITEM_TOP_MARGIN plus scaleWidth(200). If scaleWidth returned its argument,
            // ITEM_MARGIN would be 45 and the column step 190 + 90 = 280. That gives left margins
            // 45, 325 and 605 and a second-row top of 224.
            if (i < 3) {
                itemParams.setMargins(ITEM_MARGIN + (ScreenAdapter.getInstance().scaleWidth(190) + ITEM_MARGIN * 2) * i, 0, 0, 0);
            } else {
                itemParams.setMargins(ITEM_MARGIN + (i - 3) * (ScreenAdapter.getInstance().scaleWidth(190) + ITEM_MARGIN * 2),
                        ITEM_TOP_MARGIN + ScreenAdapter.getInstance().scaleWidth(200), 0, 0);
            }
            itemView.setLayoutParams(itemParams);
            itemContainer.addView(itemView);
            // i equals the list's size on each pass, so this appends and keeps tile i at index i.
            itemViews.add(i, itemView);
        }
        // Registered here (and again on reattach) and unregistered in onDetachedFromWindow on the same application
        // context. Both calls must use one context, or unregistering throws.
        installReceiver = new PackageInstallReceiver();
        registerReceiver(installReceiver);
    }

    /**
     * adList must be non-null and hold at least ITEM_COUNT ads, otherwise this throws; ads past
     * the sixth are not shown.
     */
    private void bindItems() {
        for (int i = 0; i < ITEM_COUNT; i++) {
            itemViews.get(i).bindInfo(adList.get(i));
        }
    }

    public class PackageInstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //参数intent中包含了安装目标包的信息,如:包名
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                String pkg = intent.getDataString();
                // The data string has the form package:name, so the text after the first colon is
                // the package name, e.g. package:com.example.app gives com.example.app.
                String pkgName = pkg.substring(pkg.indexOf(":") + 1);
                if (adList != null && adList.size() > 0) {
                    for (AdInfo adInfo : adList) {
                        if (adInfo.getPackageName().equals(pkgName)) {
                            //解决安装后删除
                            DownloadManager.getInstance(getContext()).deleteDownloadEntry
                                    (true, adInfo.getPrivateUrl());
                            // Removing and re-adding moves the installed ad to the end of the
                            // list. With exactly six ads it lands on the last tile; with more it
                            // drops out of the shown ones. The break right after changing the list
                            // ends the for-each loop before its iterator can throw
                            // ConcurrentModificationException.
                            adList.remove(adInfo);
                            adList.add(adInfo);
                            refreshItems(AdRecommendView.this);
                            break;
                        }
                    }
                }
            }
        }
    }

    public void registerReceiver(PackageInstallReceiver receiver) {
        // Intent filter for incoming packages
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package-added broadcasts carry a package: data URI, so without this scheme the filter
        // would not match them.
        filter.addDataScheme("package");
        // Register the receiver
        DalsariaAdManager.getInstance().getApplicationContext().registerReceiver(receiver, filter);
        receiverRegistered = true;
    }

    public void initViews() {
        if (bgImage != null) {
            try (InputStream roundStream = getContext().getAssets().open("app_recom_ad_bg.png")) {
                RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(getResources(),
                        roundStream);
                d.setCornerRadius(ScreenAdapter.getInstance().scaleWidth(6));
                d.setAntiAlias(true);
                bgImage.setImageDrawable(d);
            } catch (Exception e) {
            }
        }
    }

    public void setAdList(List<AdInfo> adList) {
        this.adList = adList;
        // Binds immediately, so the list must already meet bindItems' size rule.
        bindItems();
    }

    public TextView getExitButton() {
        return exitButton;
    }

    public TextView getReplayButton() {
        return replayButton;
    }

    public void clearAdList() {
        if (adList != null) {
            // Clears the list object itself before dropping the reference, so any caller still
            // holding the list passed to setAdList sees it emptied.
            adList.clear();
            adList = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers only after a detach has unregistered the receiver; the registration made in
        // init keeps the flag true for the first attach.
        if (!receiverRegistered) {
            registerReceiver(installReceiver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (receiverRegistered) {
            DalsariaAdManager.getInstance().getApplicationContext().unregisterReceiver(installReceiver);
            receiverRegistered = false;
        }
        // Runs on every detach, whether or not the receiver was registered.
        DalsariaAdManager.getInstance().setExitOrSplashShowing(false);
    }

    private TextView createButton(RelativeLayout.LayoutParams param, String text) {
        TextView btn = new TextView(getContext());
        btn.setTextColor(createTextColor());
        btn.setLayoutParams(param);
        btn.setText(text);
        btn.setTextSize(ScreenAdapter.getInstance().scaleFont(32));
        btn.setGravity(Gravity.CENTER);

        // Same state colors and background as the buttons in AdDetailView; the cast again requires
        // createStateSelector to return a StateListDrawable.
        StateListDrawable st = (StateListDrawable) DrawableUtils.createStateSelector(
                DrawableUtils.createStrokeLayer(getContext(),
                        0xff000000,
                        8,
                        0xffffffff,
                        4,
                        0xffffffff,
                        ScreenAdapter.getInstance().scaleWidth(40)),
                DrawableUtils.createRoundRect(0xff3c4046
                        , ScreenAdapter.getInstance().scaleWidth(40)));
        btn.setBackgroundDrawable(st);
        return btn;
    }

}
