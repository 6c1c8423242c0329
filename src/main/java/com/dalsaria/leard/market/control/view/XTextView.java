/*
 * Text view that turns an optional integer text_style attribute into an EmTextStyle and passes it
 * to setTextStyle once construction ends. The attribute-reading constructors call
 * readStyleAttributes before initDispatcher, so the style read from XML is the one handed on.
 * setTextColorRes resolves a color resource through ResourceUtils before setting it.
 */
package com.dalsaria.leard.market.control.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.view.base.CTextView;
import com.dalsaria.leard.dorlato.R;

/**
 * 文字封装
 */
public class XTextView extends CTextView {

    /**
     * Default kept when the attribute is missing, zero or negative, and for the one-argument
     * constructor.
     */
    private EmTextStyle textStyle = EmTextStyle.EM_TEXT_STYLE_NORMAL;

    public XTextView(Context context) {
        super(context);
        initDispatcher();
    }

    public XTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs);
        initDispatcher();
    }

    public XTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(context, attrs);
        initDispatcher();
    }

    private void initDispatcher() {
        setTextStyle(textStyle);
    }

    public void readStyleAttributes(Context context, AttributeSet set) {
        TypedArray arr = context.obtainStyledAttributes(set, R.styleable.XTextView);
        try {
            // An absent attribute reads as 0.
            int modeValue = arr.getInt(R.styleable.XTextView_text_style, 0);

            // Only positive codes are applied. For example, 1 becomes EM_TEXT_STYLE_BOLD and 2
            // EM_TEXT_STYLE_NUM_NORMAL, while 5 matches nothing and becomes EM_TEXT_STYLE_UNKNOW.
            if (modeValue > 0) {
                this.setTextStyleCode(modeValue);
            }

        } finally {
            // Recycling in finally returns the TypedArray even if reading throws.
            arr.recycle();
        }
    }

    /**
     * Only stores the style; setTextStyle is not called, so a later call after construction is not
     * passed on.
     */
    public void setTextStyleCode(int code) {
        this.textStyle = EmTextStyle.fromCode(code);
    }

    /**
     * res is a color resource id, resolved to a color value before it is set.
     */
    public void setTextColorRes(int res) {
        setTextColor(ResourceUtils.getColor(res));
    }

    public void setTextStyle(EmTextStyle fromCode) {
        if (fromCode == null) {
            return;
        }
    }

    public enum EmTextStyle {
        EM_TEXT_STYLE_NORMAL(0),
        EM_TEXT_STYLE_BOLD(1),
        EM_TEXT_STYLE_NUM_NORMAL(2),
        EM_TEXT_STYLE_UNKNOW(-1);

        /**
         * Numeric code matched by fromCode; it is the value used in the text_style attribute.
         */
        int code = 0;

        EmTextStyle(int code) {
            this.code = code;
        }

        /**
         * Linear scan over all constants; any code without a match, including -1, returns
         * EM_TEXT_STYLE_UNKNOW rather than null.
         */
        public static EmTextStyle fromCode(int code) {
            EmTextStyle[] all = EmTextStyle.values();
            for (EmTextStyle one : all) {
                if (code == one.code) {
                    return one;
                }
            }

            return EM_TEXT_STYLE_UNKNOW;
        }
    }
}
