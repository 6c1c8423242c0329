/*
 * Displays an app's rating summary: the score text, a star bar, a two-color count line and a flex
 * layout of impression labels with an empty-state image. The constructor calls onLayoutInflated,
 * which inflates and styles every part. The card itself is not focusable; anchorLayout takes focus
 * and reports it to onFocusChange, which restyles commentText. setLabels stores the list, and
 * refreshLabels then matches flexLayout's children to it. It reuses CommentLabelHolder instances
 * from labelHolders, so new label views are created only when the list is longer than any earlier
 * one.
 */
package com.dalsaria.leard.market.ui.tertiary.app.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.clipview.ClipedCTextView;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.util.ViewUtils;
import com.dalsaria.colorado.glide.DrawableFactory;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.corner.RoundedCornerHelper;
import com.dalsaria.leard.market.control.view.RatingBarView;
import com.dalsaria.leard.market.control.view.XBaseFocusItemLayout;
import com.dalsaria.leard.market.control.view.XBaseItemLayout;
import com.dalsaria.leard.market.control.view.XFlexBoxLayout;
import com.dalsaria.leard.market.control.view.XImageView;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateLabel;
import com.dalsaria.palaemon.axis.Axis;

import java.util.ArrayList;
import java.util.List;

public class CommentInfoView extends XBaseItemLayout implements XBaseFocusItemLayout.FocusChangeListener {

    private XTextView scoreText;
    private RatingBarView ratingBar;
    private XTextView peopleText;
    private XFlexBoxLayout flexLayout;
    private XImageView emptyBg;
    private ClipedCTextView commentText;

    /**
     * This child takes focus for the card, and its focus changes are routed to onFocusChange
     * through setFocusListener.
     */
    public XBaseItemLayout anchorLayout;
    private List<AppDetailEvaluateLabel> labels;

    /**
     * Only grows: holders beyond the current list size are detached from flexLayout but kept for
     * reuse.
     */
    private List<CommentLabelHolder> labelHolders;


    public CommentInfoView(Context context) {
        this(context, null);
    }

    public CommentInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onLayoutInflated();
    }


    @Override
    public void onLayoutInflated() {
        inflate(getContext(), R.layout.view_app_details_comment_info, this);
        // Focus goes to anchorLayout instead of the card.
        setFocusable(false);
        setBackground(DrawableFactory.createLayeredDrawable(0, R.color.color_FFFFFF, R.color.color_FFFFFF_a40));
        RoundedCornerHelper.setRoundedCorner(this);

        scoreText = findViewById(R.id.tv_app_comment_info_score);
        ratingBar = findViewById(R.id.view_app_comment_info_rating);
        peopleText = findViewById(R.id.tv_app_comment_info_people);
        flexLayout = findViewById(R.id.view_app_comment_info_flex);
        emptyBg = findViewById(R.id.view_app_comment_empty_bg_iv);


        anchorLayout = findViewById(R.id.view_app_comment_acher_il);
        anchorLayout.setRatios(1.2f, 1.2f);
        anchorLayout.setFocusListener(this);

        commentText = findViewById(R.id.tv_app_comment_info_comment);
        RoundedCornerHelper.setRoundedCorner(commentText, ResourceUtils.scaleWidth(4));
        commentText.applyClip(ResourceUtils.scaleWidth(4), 1);
        commentText.setBackground(DrawableFactory.createLayeredDrawable(
                ResourceUtils.scaleWidth(4),
                R.color.color_2FA0E3,
                R.color.color_1CC2C1,
                R.color.color_2FA0E3));


        // The flex area has a fixed scaled height of 234, with padding of 34 above and 20 below
        // the labels.
        MarginLayoutParams layoutParams = (MarginLayoutParams) flexLayout.getLayoutParams();
        layoutParams.height = ResourceUtils.scaleWidth(234);
        flexLayout.setLayoutParams(layoutParams);
        flexLayout.setPadding(0, ResourceUtils.scaleWidth(34), 0, ResourceUtils.scaleWidth(20));

        labelHolders = new ArrayList<>();

        ratingBar.setStarDistanceAndInvalidate(Axis.scaleX(10));
        scoreText.setTextStyle(XTextView.EmTextStyle.EM_TEXT_STYLE_NUM_NORMAL);
        peopleText.setTextStyle(XTextView.EmTextStyle.EM_TEXT_STYLE_NUM_NORMAL);

        setShadowEnabled(false);
    }


    public void setScore(int score) {
        // The raw score is on a doubled scale for the stars, so a score of 7 shows "3.5" as text
        // while the rating bar receives 7.
        scoreText.setText(score / 2f + "");
        ratingBar.setRating(score);
    }


    public void setCommentCount(long count) {
        String str = ResourceUtils.getString(R.string.tertical_app_title_comment_joins);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(str);
        // The label text is colored gray over its own length, and the count appended after it is
        // colored blue, so a count of 128 shows the label followed by a blue "128".
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_4D4D4D)), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(count + "");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_2FA0E3)), str.length(), spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        peopleText.setText(spannableStringBuilder);
    }

    public void setLabels(List<AppDetailEvaluateLabel> labels) {
        this.labels = labels;
        refreshLabels();
    }

    private void refreshLabels() {
        // The child count is read before any removal, because it is used to trim surplus views
        // below.
        int childCount = flexLayout.getChildCount();
        // For a null or empty list only emptyBg is shown: all label views are removed and the
        // method returns.
        if (ListUtils.isEmpty(labels)) {
            flexLayout.removeAllViews();
            ViewUtils.showView(emptyBg);
            return;
        } else {
            emptyBg.setVisibility(View.GONE);
            // For example, 5 existing children and 3 labels removes the views at indexes 3 and 4.
            if (childCount > labels.size()) {
                flexLayout.removeViews(labels.size(), childCount - labels.size());
            }
        }
        for (int i = 0; i < labels.size(); i++) {
            // The holder is created on demand, and its constructor already adds the view to
            // flexLayout.
            if (labelHolders.size() <= i) {
                CommentLabelHolder commentLabelHolder = new CommentLabelHolder(flexLayout);
                labelHolders.add(commentLabelHolder);
            }
            CommentLabelHolder commentLabelHolder = labelHolders.get(i);
            // Views detached by an earlier removal have no parent and are added back here. For
            // example, shrinking to 3 labels and growing back to 5 reattaches holders 3 and 4 in
            // order.
            if (commentLabelHolder.labelView.getParent() == null) {
                flexLayout.addView(commentLabelHolder.labelView);
            }

            AppDetailEvaluateLabel appDetailEvaluateLabel = labels.get(i);
            commentLabelHolder.labelView.setNameAndCount(appDetailEvaluateLabel.getTagName(), appDetailEvaluateLabel.getTagNum());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When focused, the background is a gradient shape with 4-unit corners; otherwise it is
        // the flat blue color drawable.
        commentText.setBackground(hasFocus ?
                DrawableFactory.createShapeDrawable(ResourceUtils.scaleWidth(4),
                        R.color.color_2FA0E3, R.color.color_1CC2C1) :
                ResourceUtils.getDrawable(R.color.color_2FA0E3));
    }


    /**
     * Pairs a label view with its slot, so refreshLabels can reuse the view across calls.
     */
    private class CommentLabelHolder {
        ImpressionItemView labelView;

        CommentLabelHolder(ViewGroup container) {
            labelView = new ImpressionItemView(container.getContext());
            container.addView(labelView);
        }
    }
}
