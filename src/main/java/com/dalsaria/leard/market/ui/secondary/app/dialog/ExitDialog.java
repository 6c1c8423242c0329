/*
 * Shows a full-screen exit dialog with an exit button and a back button. When at least six
 * recommendations are supplied and the first is not installed, it also shows a two-by-three grid
 * of recommended apps above the buttons. Callers must set the exit listener and the recommendation
 * list before the first show(), because onCreate runs then and builds every view from those
 * fields. show() raises DalsariaAdManager's exit-or-splash flag and the dismiss listener lowers
 * it, so the two work as a pair. A grid click reads the view tag's type: a package name goes to
 * CarpoInstaller, and a JumpConfig is routed through JumpRouter.
 */
package com.dalsaria.leard.market.ui.secondary.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalsaria.colorado.router.jump.JumpRouter;
import com.dalsaria.colorado.util.RoundDrawableUtils;
import com.dalsaria.colorado.util.ScreenUtils;
import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.colorado.view.base.CFrameLayout;
import com.dalsaria.colorado.view.base.CTextView;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.bll.inject.installer.CarpoInstaller;
import com.dalsaria.leard.market.provider.dal.channel.StatReporter;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpConfig;
import com.dalsaria.leard.market.ui.secondary.app.dialog.vm.ExitRecommendVM;

import java.util.List;

public class ExitDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener {

    private CFrameLayout contentLayout;
    private CTextView outButton, backButton;
    private View.OnClickListener clickListener;//退出按钮监听器

    /**
     * Read only in setupViews: when it is null, has fewer than six entries, or its first entry is
     * installed, no grid is built.
     */
    private List<ExitRecommendVM> recommendList;

    public ExitDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Fullscreen);
        // The show event is reported at construction, so a dialog that is built but never shown is
        // still counted.
        StatReporter.getInstance().reportPage(context, "tuichu_show");//统计退出弹窗展示
        // Lowers the flag that show() raised; this runs on every dismissal, whether from the back
        // button or after a jump.
        setOnDismissListener(dialog -> DalsariaAdManager.getInstance().setExitOrSplashShowing(false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView in setupViews, because Android rejects window feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));//背景透明
        setupViews();
    }

    public void setRecommendList(List<ExitRecommendVM> recommendList) {
        this.recommendList = recommendList;
    }

    public void setupViews() {

        //设置window
        Window window = getWindow();
        // Stretches the dialog window to fill the screen in both directions, with the transparent
        // background set in onCreate.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        //设置布局
        setContentView(R.layout.dialog_exit);

        contentLayout = (CFrameLayout) findViewById(R.id.dialog_exit_content_fl);
        outButton = (CTextView) findViewById(R.id.dialog_exit_out);
        // Takes whatever clickListener holds right now, so a listener set after the first show
        // never reaches the button.
        outButton.setOnClickListener(clickListener);
        backButton = (CTextView) findViewById(R.id.dialog_exit_back);
        backButton.setOnClickListener(v -> {
            StatReporter.getInstance().reportPage(v.getContext(), "tuichu_back");//统计返回按钮点击
            dismiss();
        });

        styleButton(backButton);
        styleButton(outButton);

        //增加推荐（如果有）
        if (recommendList != null && recommendList.size() >= 6 && !recommendList.get(0).isInstalled())
            addRecommendItems(recommendList);

        // Gives the exit button first focus for key navigation; this runs after all views,
        // including grid items, exist.
        outButton.requestFocus();
    }

    /**
     * Called only after setupViews has checked for six or more entries, since it reads indexes 0
     * to 5 without bounds checks; any entries past the sixth are ignored.
     */
    private void addRecommendItems(List<ExitRecommendVM> items) {

        addTitle("为您推荐以下应用");
        LayoutInflater inflater = getLayoutInflater();
        // Makes the content area taller and pushes both buttons down to make room for the title
        // and two rows of items.
        contentLayout.setGonHeight(620);
        contentLayout.setGonMarginTop(165);
        backButton.setGonMarginTop(815);
        outButton.setGonMarginTop(815);
        for (int i = 0; i < 6; i++) {
            addRecommendItem(inflater, i, items.get(i));
        }
    }

    @Override
    public void show() {
        // Raised before the window appears; the dismiss listener set in the constructor lowers it
        // again.
        DalsariaAdManager.getInstance().setExitOrSplashShowing(true);
        super.show();
    }

    /**
     * 主题颜色 + 样式
     */
    private TextView styleButton(TextView textView) {
        textView.setTextColor(createTextColors());
        // Both buttons get the same state drawable, combining a gradient and a rounded drawable,
        // each with a corner radius of 4 scaled to screen width.
        Drawable bg = RoundDrawableUtils.createStateDrawable(RoundDrawableUtils.createGradientDrawable(0xff2fa0e3, 0xff1cc2c1, ScreenUtils.scaleWidth(4)),
                RoundDrawableUtils.createRoundDrawable(0xe6ffffff, ScreenUtils.scaleWidth(4)));
        textView.setBackgroundDrawable(bg);
        return textView;
    }

    private ColorStateList createTextColors() {
        // ColorStateList picks the first entry whose states all match, so the empty default set
        // must stay last; -1 is 0xffffffff and is used for both selected and focused text.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected}, // selected
                new int[]{android.R.attr.state_focused}, // focused
                new int[]{} // default
        };
        return new ColorStateList(states, new int[]{-1, -1, 0xff4d4d4d});
    }

    /**
     * 退出按钮监听器
     */
    public ExitDialog setExitClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }


    /**
     * Does nothing if the content layout was not found. An installed app gets its installed marker
     * shown and its package name as the view tag; any other app gets its JumpConfig, and onClick
     * tells the two apart by type.
     */
    private void addRecommendItem(LayoutInflater inflater, int position, ExitRecommendVM recommendVM) {
        if (contentLayout != null) {
            // Inflated with the parent only for layout params and not attached, because addView
            // attaches it with the computed grid params.
            FrameLayout itemView = (FrameLayout) inflater.inflate(R.layout.dialog_exit_item, contentLayout, false);
            View imageView = itemView.findViewById(R.id.dialog_exit_item_icon_v);
            CTextView nameText = (CTextView) itemView.findViewById(R.id.dialog_exit_item_name_tv);
            if (recommendVM.isInstalled()) {
                itemView.findViewById(R.id.dialog_exit_item_tag).setVisibility(View.VISIBLE);//已安装
                itemView.setTag(recommendVM.getModel().getPackname());
            } else
                itemView.setTag(recommendVM.getModel().getJumpConfig());
            ImageLoader.loadBackgroundDefault(recommendVM.getModel().getIcon(), imageView);
            nameText.setText(recommendVM.getModel().getName());
            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
            itemView.setFocusable(true);
            contentLayout.addView(itemView, createItemParams(position));
        }
    }

    /**
     * 根据位置计算子项布局参数
     */
    private FrameLayout.LayoutParams createItemParams(int position) {
        // Column is position % 3 and row is position / 3; for example, position 4 lands at column
        // 1, row 1, giving a left margin of 1*260+115=375 and a top margin of 1*240+120=360, both
        // scaled to screen.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.scaleWidth(210), ScreenUtils.scaleHeight(210));
        params.setMargins(ScreenUtils.scaleWidth(position % 3 * 260 + 115), ScreenUtils.scaleHeight(position / 3 * 240 + 120), 0, 0);
        return params;
    }

    /**
     * 添加推荐标题
     */
    private void addTitle(String title) {
        if (contentLayout != null) {
            CTextView textView = new CTextView(getContext());
            textView.setText(title);
            textView.setGonTextSize(42);
            textView.setTextColor(0xffffffff);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Centred horizontally at 40 scaled units from the top, above the first item row,
            // which starts at 120.
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.setMargins(0, ScreenUtils.scaleHeight(40), 0, 0);
            contentLayout.addView(textView, params);
        }
    }

    @Override
    public void onClick(View v) {
        StatReporter.getInstance().reportPage(v.getContext(), "tuichu_app");//统计退出推荐应用点击
        // A String tag marks an installed app; this branch hands over the package name and leaves
        // the dialog open.
        if (v.getTag() instanceof String) {//已安装，标签为包名
            CarpoInstaller.getInstance().cancel(getContext(), (String) v.getTag());
        } else {//跳转
            JumpConfig config = (JumpConfig) v.getTag();
            // A null tag gets only the click report, with no jump and no dismissal.
            if (config != null) {
                // The config is changed in place, and this suffix check stops repeated clicks from
                // appending twice: a link ending in "id=5" becomes "id=5&module=out" once and then
                // stays that way.
                if (!String.valueOf(config.getLink()).endsWith("&module=out")) {
                    config.setLink(config.getLink() + "&module=out");
                }
                JumpRouter.jump(getContext(), config);
                dismiss();
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only grid items register this listener; the null check covers views that lack the name
        // child.
        CTextView nameText = (CTextView) v.findViewById(R.id.dialog_exit_item_name_tv);
        if (nameText != null) {
            if (hasFocus)
                nameText.startMarquee();
            else
                nameText.stopMarquee();
        }
    }
}
