/*
 * Builds a full-screen rating dialog for one app: a QR code for a login link, a star rating
 * adjusted with plus and minus items, up to six selectable impression items, and cancel and submit
 * buttons. bindData sets the initial rating, draws the QR code and creates one
 * EvaluateImpressionVM per label. It keeps them in impressions so that submit can read which ones
 * are checked. Clicks on all four controls go to one onClick that switches on view id, and focus
 * changes go to one onFocusChange that swaps icons or selected state. Submit reports the checked
 * tag ids and the rounded rating to OnEvaluateListener.
 */
package com.dalsaria.leard.market.ui.tertiary.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.util.QrCodeUtils;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.util.ScreenUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.corner.RoundedCornerHelper;
import com.dalsaria.leard.market.control.view.RatingBarView;
import com.dalsaria.leard.market.control.view.ShadowLayout;
import com.dalsaria.leard.market.control.view.XBaseFocusItemLayout;
import com.dalsaria.leard.market.control.view.XBaseItemLayout;
import com.dalsaria.leard.market.control.view.XFlexBoxLayout;
import com.dalsaria.leard.market.control.view.XImageView;
import com.dalsaria.leard.market.control.view.XRelativeLayout;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateLabel;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate.impression.EvaluateImpressionItemView;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate.vm.EvaluateImpressionVM;
import com.dalsaria.xfunc.util.XFuncUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateDialogView extends XRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, XBaseFocusItemLayout.FocusChangeListener {
    private static final int MAX_LABEL_COUNT = 6;
    ShadowLayout cancelLayout;
    ShadowLayout submitLayout;
    XImageView qrCodeView;
    RatingBarView ratingBarView;
    XFlexBoxLayout labelFlexBox;
    private OnEvaluateListener listener;
    private XTextView cancelTv;
    private XTextView submitTv;
    private XImageView plusIcon;
    private XImageView minusIcon;
    /**
     * Rebuilt on every addLabels call; it holds one view model per shown label, in display order.
     */
    private List<EvaluateImpressionVM> impressions;
    /**
     * Scaled 900 minus 90, matching the flex box's 50 + 40 horizontal padding.
     */
    private int maxRowWidth = ScreenUtils.scaleWidth(900) - ScreenUtils.scaleWidth(90);
    private int usedWidth = 0;
    public EvaluateDialogView(Context context) {
        super(context);
        initDispatcher();
    }

    public EvaluateDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
    }

    public EvaluateDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The instanceof check limits icon swapping to the item layouts; the id tests below run
        // for every view.
        if(view instanceof XBaseItemLayout) {
            int id = view.getId();
            if (id == R.id.dialog_app_detail_evaluate_plus_view) {
                plusIcon.setImageResource(hasFocus ? R.drawable.icon_plus_foc : R.drawable.icon_plus_nor);
                plusIcon.setSelected(hasFocus);
            } else if (id == R.id.dialog_app_detail_evaluate_minus_view) {
                minusIcon.setImageResource(hasFocus ? R.drawable.icon_minus_foc : R.drawable.icon_minus_nor);
                minusIcon.setSelected(hasFocus);
            }
        }

        int id = view.getId();
        if (id == R.id.dialog_app_detail_evaluate_cancel_view) {
            cancelTv.setSelected(hasFocus);
        } else if (id == R.id.dialog_app_detail_evaluate_submit_view) {
            submitTv.setSelected(hasFocus);
        }
    }

    public void setListener(@NonNull OnEvaluateListener listener) {
        this.listener = listener;
    }

    /**
     * Called by each constructor. The ids looked up here are the ones onClick and onFocusChange
     * compare against, and the plus and minus icons found at the end are the ones onFocusChange
     * updates.
     */
    private void initDispatcher() {
        inflateLayout(R.layout.dialog_app_detail_evaluate);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        cancelLayout = findViewById(R.id.dialog_app_detail_evaluate_cancel_view);
        submitLayout = findViewById(R.id.dialog_app_detail_evaluate_submit_view);
        qrCodeView = findViewById(R.id.dialog_app_detail_evaluate_qrcode_iv);
        ratingBarView = findViewById(R.id.dialog_app_detail_evaluate_rating_rbv);
        labelFlexBox = findViewById(R.id.dialog_app_detail_evaluate_yinxing_fbl);
        findViewById(R.id.dialog_app_detail_evaluate_acher_rl).setMinimumHeight(ScreenUtils.scaleHeight(700));
        XBaseItemLayout minusView = findViewById(R.id.dialog_app_detail_evaluate_minus_view);
        XBaseItemLayout plusView = findViewById(R.id.dialog_app_detail_evaluate_plus_view);
        cancelTv = findViewById(R.id.dialog_app_detail_evaluate_cancel_bt);
        submitTv = findViewById(R.id.dialog_app_detail_evaluate_submit_bt);
        labelFlexBox.setPadding(ScreenUtils.scaleWidth(50), 0, ScreenUtils.scaleWidth(40), ScreenUtils.scaleHeight(30));
        ratingBarView.setStarDistanceAndInvalidate(10);
        RoundedCornerHelper.setRoundedCorner(cancelTv);
        RoundedCornerHelper.setRoundedCorner(submitTv);

        cancelLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);

        // Both buttons get shadows in the same color resource.
        cancelLayout.setShadowEnabled(true);
        submitLayout.setShadowEnabled(true);
        cancelLayout.setShadowColor(ResourceUtils.getColor(R.color.color_2FA0E3_a50));
        submitLayout.setShadowColor(ResourceUtils.getColor(R.color.color_2FA0E3_a50));

        cancelLayout.setOnFocusChangeListener(this);
        submitLayout.setOnFocusChangeListener(this);

        plusView.setOnClickListener(this);
        minusView.setOnClickListener(this);
        plusView.setFocusListener(this);
        minusView.setFocusListener(this);
        plusIcon = findViewById(R.id.dialog_app_detail_evaluate_plus_iv);
        minusIcon = findViewById(R.id.dialog_app_detail_evaluate_minus_iv);
    }

    /**
     * The rating is set before the labels are added, and the minus and plus items step from this
     * value; the long appId goes straight into the login URL.
     */
    public void bindData(long appId, List<AppDetailEvaluateLabel> labels, int rating) {
        ratingBarView.setRating(rating);
        qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(buildLoginUrl(appId), ResourceUtils.scaleWidth(350), ResourceUtils.scaleHeight(350)));
        addLabels(labels);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_app_detail_evaluate_cancel_view) {
            XFuncUtils.ifNotNull(listener,
                    listener -> listener.onCancel());
        } else if (id == R.id.dialog_app_detail_evaluate_minus_view) {
            // Steps the current float rating down or up by exactly one and leaves the bounds to
            // setRatingClamped.
            ratingBarView.setRatingClamped(ratingBarView.getRating() - 1);
        } else if (id == R.id.dialog_app_detail_evaluate_plus_view) {
            ratingBarView.setRatingClamped(ratingBarView.getRating() + 1);
        } else if (id == R.id.dialog_app_detail_evaluate_submit_view) {
            XFuncUtils.ifNotNull(listener,
                    listener -> {
                        // Math.round turns the float into the int the callback expects, rounding
                        // halves up: 3.5 becomes 4 and 2.4 becomes 2.
                        float rating = ratingBarView.getRating();
                        listener.onSubmit(collectTagIds(), Math.round(rating));
                    });
        }
    }

    /**
     * Cancel and submit are made focusable on both paths, whether or not any labels arrive.
     */
    private void addLabels(List<AppDetailEvaluateLabel> labels) {
        impressions = new ArrayList<>();
        if(ListUtils.isEmpty(labels)) {
            cancelLayout.setFocusable(true);
            submitLayout.setFocusable(true);
        } else {
            if(labels.size() > MAX_LABEL_COUNT) {
                labels = labels.subList(0, MAX_LABEL_COUNT);
            }

            for (int i = 0; i < labels.size(); i++) {
                // 添加印象
                EvaluateImpressionVM impressionVM = new EvaluateImpressionVM(labels.get(i));
                EvaluateImpressionItemView impressionItem = new EvaluateImpressionItemView(getContext());
                impressionItem.bind(impressionVM);
                labelFlexBox.addView(impressionItem);
                impressionItem.setGonHeight(80);
                impressionItem.setGonMarginBottom(30);
                impressions.add(impressionVM);
                // The natural width from an unspecified measure is capped at 390 and then fixed as
                // the item's width; the row count uses this capped value.
                impressionItem.measure(0, 0);
                int moreWidth = impressionItem.getMeasuredWidth();
                if(moreWidth > 390) {
                    moreWidth = 390;
                }
                impressionItem.setGonWidth(moreWidth);
                usedWidth += moreWidth;
                // Taking scaled widths as equal to raw ones and maxRowWidth as 810: after one 390
                // item the count is 390, which is under the limit, so the item gets a right margin
                // and the count becomes 420. A second 390 item makes 810, exactly the limit, so it
                // gets no margin and the count resets to 0.
                if(usedWidth < maxRowWidth) {
                    impressionItem.setGonMarginRight(30);
                    usedWidth += ScreenUtils.scaleWidth(30);
                } else if(usedWidth == maxRowWidth) {
                    usedWidth = 0;
                } else {
                    usedWidth = moreWidth;
                    impressionItem.setGonMarginRight(30);
                }
                // Runs on every pass, so whenever at least one label exists, focus is requested
                // for the label box.
                labelFlexBox.requestFocus();
                cancelLayout.setFocusable(true);
                submitLayout.setFocusable(true);
            }
        }
    }

    private String buildLoginUrl(long appId) {
        //{domain}/member.php?mod=logging&action=login&referer=http://d.znds.com/wap-view-{appid}.html%23SOHU_MAIN
        return "http://www.znds.com/member.php?mod=logging&action=login&referer=http://d.znds.com/wap-view-" +
                appId + ".html%23SOHU_MAIN";
    }

    /**
     * Appends each checked impression's tag id followed by a comma, in display order, then drops
     * the final comma: checked ids 12 and 7 give "12,7," and the method returns "12,7". With
     * nothing checked, the builder stays empty and the result is the empty string.
     */
    private String collectTagIds() {
        String tagIds = "";
        StringBuilder sb = new StringBuilder();
        if(!ListUtils.isEmpty(impressions)) {
            ListUtils.forEach(impressions, vm -> {
                if(vm.isChecked()) {
                    // The cast relies on each impression having been built from an
                    // AppDetailEvaluateLabel in addLabels.
                    sb.append(((AppDetailEvaluateLabel)vm.getModel()).getTagId());
                    sb.append(",");
                }
            });

            if(sb.length() > 1) {
                tagIds = sb.substring(0, sb.length() - 1);
            }
        }
        return tagIds;
    }

    /**
     * onSubmit gets the comma-joined tag ids, possibly empty, and the rounded rating; onCancel
     * fires from the cancel button.
     */
    public interface OnEvaluateListener {
        void onSubmit(String tagIds, int rating);
        void onCancel();
    }
}
