/*
 * Renders the header of an app detail page. It inflates a fixed layout at construction, and
 * bindHeader fills the icon, name, subtitle, rating, version, update time, download count and size
 * from an AppDetailHeaderVM. It also builds a row of label badges from the model's flags and
 * tag-type string. Both bindHeader and setDownloadInfo store the view model, and a click on the
 * download button forwards whichever was stored last to the registered OnHeaderActionListener.
 * setDownloadInfo refreshes only the download button, so it can be called again after bindHeader
 * to update download state without redrawing the rest.
 */
package com.dalsaria.leard.market.ui.tertiary.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.colorado.util.ViewUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.RatingBarView;
import com.dalsaria.leard.market.control.view.XImageView;
import com.dalsaria.leard.market.control.view.XLinearLayout;
import com.dalsaria.leard.market.control.view.XRelativeLayout;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailHeader;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.head.vm.AppDetailHeaderVM;
import com.dalsaria.palaemon.axis.Axis;
import com.dalsaria.xfunc.util.XFuncUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppDetailHeaderView extends XRelativeLayout {
    private static final String TAG = "h";
    /**
     * Read when the button is clicked, not when the click handler is registered, so a listener set
     * after construction still gets clicks; while it is null, clicks do nothing.
     */
    OnHeaderActionListener listener;
    /**
     * Last view model passed to bindHeader or setDownloadInfo; this is the object a
     * download-button click reports.
     */
    AppDetailHeaderVM viewModel;
    public XImageView appIconView;
    private XTextView appNameView;
    private RatingBarView ratingBarView;
    private XTextView versionView;
    private XTextView downloadNumberView;
    private XTextView downSizeView;
    private XTextView updateTimeView;
    private AppDetailsHeadItemDownLoadView downloadView;
    private XTextView subTitleView;
    private View msgLayout;
    public AppDetailHeaderView(Context context) {
        super(context);
        initView();
    }

    public AppDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AppDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from every constructor, and every lookup here must run before bindHeader or addTags
     * touch the fields, including tagGroup, which is declared further down the class.
     */
    private void initView() {
        inflateLayout(R.layout.view_app_details_head);
        // Gives the view itself full parent width and a fixed height of Axis.scaleY(200).
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Axis.scaleY(200)));
        appNameView = findViewById(R.id.view_app_details_head_app_name_tv);
        downSizeView = findViewById(R.id.view_app_details_head_down_size_tv);
        appIconView = findViewById(R.id.view_app_details_head_src);
        subTitleView = findViewById(R.id.view_app_details_head_app_title_tv);

        ratingBarView = findViewById(R.id.view_app_details_head_rbv);
        versionView = findViewById(R.id.view_app_details_head_app_version_tv);
        downloadNumberView = findViewById(R.id.view_app_details_head_app_download_number_tv);
        updateTimeView = findViewById(R.id.view_app_details_head_app_update_time);
        downloadView = findViewById(R.id.view_app_details_head_install_application);
        tagGroup = findViewById(R.id.view_app_details_head_app_label_group);
        msgLayout = findViewById(R.id.view_app_details_head_app_msg_ll);

        // The click lambda reads listener and viewModel when the click happens, so it always
        // reports the most recently bound model.
        downloadView.setFocusable(true);
        downloadView.setOnClickListener(v -> XFuncUtils.ifNotNull(listener, listener ->
                listener.onHeaderAction(viewModel)));

    }

    public AppDetailHeaderView.OnHeaderActionListener getListener() {
        return listener;
    }

    public void setListener(OnHeaderActionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置头部下载状态
     */
    public void setDownloadInfo(AppDetailHeaderVM vm) {
        // If the download-info combination is null, the button keeps whatever it was bound to
        // before.
        this.viewModel = vm;
        if(vm.getAppDetailDownloadInfoComb() != null) {
            downloadView.bind(vm.getAppDetailDownloadInfoComb().getAppDownloadComb());
        }
    }

    /**
     * 绑定头部数据
     */
    public void bindHeader(AppDetailHeaderVM vm) {
        this.viewModel = vm;
        AppDetailHeader model = vm.getModel();
        ImageLoader.loadHighPriority(model.getAppIcon(), appIconView);
        // The name text is replaced only when non-empty, so a null or empty name leaves the
        // previous text showing.
        if(!com.dalsaria.leard.market.provider.dal.channel.StringUtils.isEmpty(model.getAppName())) {
            appNameView.setText(model.getAppName());
        }
        if(StringUtils.isEmpty(model.getAppSubTitle())) {
            ViewUtils.goneView(subTitleView);
        } else {
            ViewUtils.showView(subTitleView);
            subTitleView.setText(model.getAppSubTitle());
        }
        // A null score hides the rating bar instead of showing zero stars; otherwise the Integer
        // is unboxed into setRating.
        Integer score = model.getScore();
        if(score == null) {
            ViewUtils.goneView(ratingBarView);
        } else {
            ViewUtils.showView(ratingBarView);
            ratingBarView.setRating(score);
        }
        // The version comes from the view model rather than the raw header model; these four
        // strings are set as they are, including null.
        String versionName = viewModel.getVersionName();
        String updateTime = model.getAppLastUpdate();
        String downCount = model.getAppDownNum();
        String downSize = model.getAppSize();
        versionView.setText(versionName);
        updateTimeView.setText(updateTime);
        downloadNumberView.setText(downCount);
        downSizeView.setText(downSize);

        // Only a null name hides the message row and the download button; an empty but non-null
        // name passes this check and also adds tags.
        if(model.getAppName() != null) {
            addTags(model);
            ViewUtils.showView(msgLayout);
            ViewUtils.showView(downloadView);
        } else {
            ViewUtils.goneView(msgLayout);
            ViewUtils.goneView(downloadView);
        }

        // Bound after visibility is decided, so every full bind also refreshes the download
        // button's state.
        if(vm.getAppDetailDownloadInfoComb() != null) {
            downloadView.bind(vm.getAppDetailDownloadInfoComb().getAppDownloadComb());
        }
    }

    private XLinearLayout tagGroup;
    /**
     * The three arrays are parallel, with position i in each describing one label, so they must
     * keep the same length and order. Positions 4 and 5 are used directly for the official and
     * security flags, and numbers in the tag-type string may select any position from 0 to 5.
     */
    private static final int[] TAG_TEXT_IDS = {R.string.tertical_app_tag_shoubing, R.string.tertical_app_tag_kongshu,
            R.string.tertical_app_tag_yaokong, R.string.tertical_app_tag_tigan,
            R.string.tertical_app_tag_offical, R.string.tertical_app_tag_safe};
    private static final int[] TAG_ICON_IDS = {R.mipmap.icon_tag_report_controller, R.mipmap.icon_tag_mouse,
            R.mipmap.icon_tag_joypad, R.mipmap.icon_tag_tigan, R.mipmap.icon_tag_official, R.mipmap.icon_tag_safe};
    private static final int[] TAG_COLOR_IDS = {R.color.color_725FEF, R.color.color_725FEF, R.color.color_725FEF,
            R.color.color_109D7B, R.color.color_2FA0E3, R.color.color_725FEF};
    /**
     * Appends labels in a fixed order: official flag, security flag, then each number in the
     * tag-type string. For example, official true, security false and tagType "3,0" give badges at
     * positions 4, 3 and 0, in that order.
     */
    private void addTags(AppDetailHeader header) {
        String tagType = header.getTagType();
        boolean official = header.isOfficial();
        boolean security = header.isSecurity();

        List<String> indexes = new ArrayList<>();
        // Once any label exists the method returns here, so labels are built only once per view
        // instance and later bindHeader calls do not replace them.
        if(tagGroup.getChildCount() > 0) {
            return;
        }
        if(official) {
            HeadLabelView labelView = new HeadLabelView(getContext(), TAG_COLOR_IDS[4], TAG_TEXT_IDS[4], TAG_ICON_IDS[4]);
            tagGroup.addView(labelView);
        }
        if(security) {
            HeadLabelView labelView = new HeadLabelView(getContext(), TAG_COLOR_IDS[5], TAG_TEXT_IDS[5], TAG_ICON_IDS[5]);
            tagGroup.addView(labelView);
        }

        if(!com.dalsaria.leard.market.provider.dal.channel.StringUtils.isEmpty(tagType)) {
            // A string with no comma is treated as a single index; split drops trailing empty
            // strings, so "1,2," yields only "1" and "2".
            if(tagType.contains(",")) {
                String[] strs = tagType.split(",");
                if(strs.length > 0) {
                    indexes.addAll(Arrays.asList(strs));
                }
            } else {
                indexes.add(tagType);
            }
        }

        // Each entry is parsed as a position into the three arrays. A non-numeric entry such as ""
        // or " 2", or an out-of-range number like "7", throws; the exception is printed, that
        // entry is skipped and the rest still get labels. A repeated number adds the same label
        // twice.
        for (String index : indexes) {
            try {
                int i = Integer.parseInt(index);
                HeadLabelView labelView = new HeadLabelView(getContext(), TAG_COLOR_IDS[i], TAG_TEXT_IDS[i], TAG_ICON_IDS[i]);
                tagGroup.addView(labelView);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }



    /**
     * Callback for the download button; it receives the stored view model.
     */
    public interface OnHeaderActionListener {
        void onHeaderAction(AppDetailHeaderVM viewModel);
    }
}
