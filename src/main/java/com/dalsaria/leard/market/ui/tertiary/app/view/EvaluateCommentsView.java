/*
 * Shows a full-screen evaluation panel for one app: a QR code encoding a login link that carries
 * the app id, the current star rating, and up to six impression labels in a flex box. bindData
 * fills all three. The labels' right margins come from a running width count kept in usedWidth
 * across the loop. Clicking the exceed item, which takes focus at construction, calls the
 * registered OnCloseListener.
 */
package com.dalsaria.leard.market.ui.tertiary.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.util.QrCodeUtils;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.util.ScreenUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.RatingBarView;
import com.dalsaria.leard.market.control.view.XBaseItemLayout;
import com.dalsaria.leard.market.control.view.XFlexBoxLayout;
import com.dalsaria.leard.market.control.view.XImageView;
import com.dalsaria.leard.market.control.view.XRelativeLayout;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateLabel;
import com.dalsaria.xfunc.util.XFuncUtils;

import java.util.List;

public class EvaluateCommentsView extends XRelativeLayout implements View.OnClickListener {
    /**
     * Labels past the first six are cut before empty names are skipped, so fewer than six may
     * appear.
     */
    private static final int MAX_LABEL_COUNT = 6;
    private OnCloseListener listener;
    private XImageView qrView;
    private XFlexBoxLayout flexBox;
    private RatingBarView ratingBarView;
    private XTextView cancelTv;
    private XRelativeLayout bgLayout;
    private XBaseItemLayout exceedView;

    /**
     * Usable row width is the scaled 900 minus 90, which matches the flex box's 50 + 40 horizontal
     * padding set in initDispatcher.
     */
    private int maxRowWidth = ScreenUtils.scaleWidth(900) - ScreenUtils.scaleWidth(90);
    /**
     * Width already taken on the current row. It carries over between loop passes and between
     * addLabels calls.
     */
    private int usedWidth = 0;

    public EvaluateCommentsView(Context context) {
        super(context);
        initDispatcher();
    }

    public void setListener(@NonNull OnCloseListener listener) {
        this.listener = listener;
    }

    public EvaluateCommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
    }

    public EvaluateCommentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
    }

    /**
     * Called from each constructor; it looks up the child views, gives the panel a minimum height
     * of scaleHeight(700) and puts initial focus on the exceed item.
     */
    private void initDispatcher() {
        inflateLayout(R.layout.dialog_app_detail_evaluate_comments);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ratingBarView = findViewById(R.id.dialog_app_detail_evaluate_exceed_rab);
        cancelTv = findViewById(R.id.dialog_app_detail_evaluate_exceed_cancel_tv);
        exceedView = findViewById(R.id.dialog_app_detail_evaluate_exceed_view);
        flexBox = findViewById(R.id.dialog_app_detail_evaluate_exceed_fbl);
        qrView = findViewById(R.id.dialog_app_detail_evaluate_exceed_qr_iv);
        flexBox.setPadding(ScreenUtils.scaleWidth(50), 0, ScreenUtils.scaleWidth(40), ScreenUtils.scaleHeight(30));
        bgLayout = findViewById(R.id.dialog_app_detail_evaluate_exceed_bg_rl);
        findViewById(R.id.dialog_app_detail_evaluate_exceed_ll).setMinimumHeight(ScreenUtils.scaleHeight(700));

        exceedView.setOnClickListener(this);
        exceedView.requestFocus();
    }

    public void bindData(int appId, List<AppDetailEvaluateLabel> labels, int rating) {
        // The QR bitmap is regenerated at a scaled 350 by 350 on every bind; the int appId widens
        // to long for buildLoginUrl.
        qrView.setImageBitmap(QrCodeUtils.createQrCode(buildLoginUrl(appId), ResourceUtils.scaleWidth(350), ResourceUtils.scaleHeight(350)));
        addLabels(labels);
        ratingBarView.setRating(rating);
    }

    /**
     * Each label is inflated without attaching it, added to the flex box, then measured to get its
     * natural width for the row count.
     */
    private void addLabels(List<AppDetailEvaluateLabel> labels) {
        if(!ListUtils.isEmpty(labels)) {
            if(labels.size() > MAX_LABEL_COUNT) {
                labels = labels.subList(0, MAX_LABEL_COUNT);
            }

            for (int i = 0; i < labels.size(); i++) {
                if(StringUtils.isEmpty(labels.get(i).getTagName())) continue;
                // 添加印象
                XTextView textView = (XTextView)LayoutInflater.from(getContext())
                        .inflate(R.layout.app_details_evaluate_text, flexBox, false);
                textView.setText(labels.get(i).getTagName());
                flexBox.addView(textView);
                // A measure spec of 0 means UNSPECIFIED with size 0, so the measured width is the
                // text's natural width.
                textView.measure(0, 0);
                int moreWidth = textView.getMeasuredWidth();
                usedWidth += moreWidth;
                // With maxRowWidth 810 and usedWidth 700, a 150-wide label makes 850, which is
                // over the limit, so it is taken to start a new row and the count restarts at 150.
                // A label ending exactly at 810 gets no right margin and resets the count to 0.
                // Otherwise it gets a right margin, and the scaled 30 is added to the count.
                if(usedWidth < maxRowWidth) {
                    textView.setGonMarginRight(30);
                    usedWidth += ScreenUtils.scaleWidth(30);
                } else if(usedWidth == maxRowWidth) {
                    usedWidth = 0;
                } else {
                    usedWidth = moreWidth;
                    textView.setGonMarginRight(30);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        XFuncUtils.ifNotNull(listener,
                listener -> listener.onClose());
    }

    /**
     * The decimal app id is placed into the referer path; '%23' stays percent-encoded, so the '#'
     * belongs to the referer value rather than to the outer URL.
     */
    private String buildLoginUrl(long appId) {
        //{domain}/member.php?mod=logging&action=login&referer=http://d.znds.com/wap-view-{appid}.html%23SOHU_MAIN
        return "http://www.znds.com/member.php?mod=logging&action=login&referer=http://d.znds.com/wap-view-" +
                appId + ".html%23SOHU_MAIN";
    }

    /**
     * Single callback, fired when the exceed item is clicked.
     */
    public interface OnCloseListener {
        void onClose();
    }
}
