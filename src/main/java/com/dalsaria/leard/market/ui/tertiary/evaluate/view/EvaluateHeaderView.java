/*
 * Non-focusable header row that shows the evaluation total as styled text. onLayoutInflated binds
 * the text view. setSumText needs that binding and splits the string into character ranges with
 * separate colours and screen-scaled sizes.
 */
package com.dalsaria.leard.market.ui.tertiary.evaluate.view;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.util.ScreenUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XBaseItemLayout;
import com.dalsaria.leard.market.control.view.XTextView;

public class EvaluateHeaderView extends XBaseItemLayout {
    XTextView sumText;

    public EvaluateHeaderView(Context context) {
        super(context);
    }

    public EvaluateHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluateHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_evaluate_detail_header;
    }

    @Override
    public void onLayoutInflated() {
        setFocusable(false);
        sumText = (XTextView) findViewById(R.id.item_evaluate_detail_header_sum_tv);
    }

    /**
     * 设置评论总数（标题与数字使用不同的颜色和字号）
     */
    public void setSumText(String sum) throws IndexOutOfBoundsException {
        // Ranges are end-exclusive. For a 5-character string, index 0 and index 3 get grey at the
        // 28 size, indices 1 to 3 get blue at the 32 size, and index 4 keeps the view's own style;
        // the grey and blue ranges overlap on index 3. A string shorter than two characters gives
        // a negative start, and setSpan throws IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(sum);
        ForegroundColorSpan commonColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_808080));
        // Sizes are absolute pixels from scaleByScreen, truncated to int by the cast.
        AbsoluteSizeSpan commonSizeSpan = new AbsoluteSizeSpan((int) ScreenUtils.scaleByScreen(28.0F));
        ForegroundColorSpan sumColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_2FA0E3));
        AbsoluteSizeSpan sumSizeSpan = new AbsoluteSizeSpan((int) ScreenUtils.scaleByScreen(32.0F));

        //标题灰色
        spannableString.setSpan(commonColorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(commonSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //倒数第二个字符灰色
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_808080)), sum.length() - 2, sum.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int) ScreenUtils.scaleByScreen(28.0F)), sum.length() - 2, sum.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //数字蓝色
        spannableString.setSpan(sumColorSpan, 1, sum.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // SPAN_EXCLUSIVE_INCLUSIVE extends each span over text later inserted at its end but not
        // at its start.
        spannableString.setSpan(sumSizeSpan, 1, sum.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sumText.setText(spannableString);
    }
}
