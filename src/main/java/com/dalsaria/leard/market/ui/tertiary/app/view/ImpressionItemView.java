/*
 * Displays one impression entry as a name followed by its count in parentheses, with only the
 * count coloured. Construction inflates the item layout into this view and looks up the name text
 * and line view. setNameAndCount then builds the styled text and sets it on the name view.
 */
package com.dalsaria.leard.market.ui.tertiary.app.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XRelativeLayout;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.control.view.XView;

import java.util.Locale;

public class ImpressionItemView extends XRelativeLayout implements View.OnLayoutChangeListener {
    private XTextView nameTv;

    private int lineWidth;
    private XView lineView;

    public ImpressionItemView(Context context) {
        super(context);
        initDispatcher();
    }
    public ImpressionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
    }
    public ImpressionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
    }

    private void initDispatcher() {
        inflate(getContext(), R.layout.item_app_detail_impression_item, this);
        nameTv = findViewById(R.id.item_app_detail_impression_item_name_tv);
        lineView = findViewById(R.id.item_app_detail_impression_item_line_view);
        lineWidth = ResourceUtils.scaleWidth(30);
        addOnLayoutChangeListener(this);
    }

    public void setNameAndCount(String name, int count) {
        // Locale.ROOT keeps the digits ASCII whatever the device locale.
        String str1 = String.format(Locale.ROOT, "(%d)", count);
        String str2 = name + " " + str1;
        SpannableString styledString = new SpannableString(str2);
        // The span covers exactly the "(count)" suffix: for name "Fun" and count 12 the text is
        // "Fun (12)", and characters 4 through 7 are coloured, with end index 8 exclusive.
        styledString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_2FA0E3)),
                str2.length() - str1.length(), str2.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(nameTv != null) {
            nameTv.setText(styledString);
        }
    }

    @Override
    public void onLayoutChange(View view, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
    }
}
