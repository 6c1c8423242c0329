/*
 * Text view that takes a style code from the text_style XML attribute, maps it to an EmTextStyle
 * and passes the result to setTextStyle once construction ends.
 */
package com.dalsaria.pro.itemview.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.view.base.CTextView;
import com.dalsaria.pro.itemview.R;

public class XTextView extends CTextView {

    /**
     * This initializer runs after the superclass constructor and before readStyleAttributes, so it
     * does not overwrite the XML value.
     */
    private EmTextStyle textStyle = EmTextStyle.EM_TEXT_STYLE_NORMAL;

    public XTextView(Context context) {
        super(context);
        initStyle();
    }

    public XTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs);
        initStyle();
    }

    public XTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(context, attrs);
        initStyle();
    }

    private void initStyle() {
        setTextStyle(textStyle);
    }


    public void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray ta    = context.obtainStyledAttributes(attrs, R.styleable.XTextView);
        int        style = 0;
        try {
            style = ta.getInt(R.styleable.XTextView_text_style, 0);
        } finally {
            ta.recycle();
        }
        // Only positive codes change the style: 1 gives bold and 5 gives EM_TEXT_STYLE_UNKNOW,
        // while 0, absent or negative values keep normal. recycle runs in finally even if reading
        // fails.
        if (style > 0) {
            setTextStyleCode(style);
        }
    }


    /**
     * Only stores the mapped style; setTextStyle is called from initStyle during construction, not
     * from here.
     */
    public void setTextStyleCode(int style) {
        this.textStyle = EmTextStyle.fromStyleCode(style);
    }

    public void setTextColorRes(int colorRes) {
        setTextColor(ResourceUtils.getColor(getContext(), colorRes));
    }

    public void setTextStyle(EmTextStyle textStyle) {
        if (textStyle == null) {
            return;
        }
    }

    public enum EmTextStyle {
        EM_TEXT_STYLE_NORMAL(0),    // regular font
        EM_TEXT_STYLE_BOLD(1),      // bold font
        EM_TEXT_STYLE_NUM_NORMAL(2),  // base number font
        EM_TEXT_STYLE_UNKNOW(-1);

        int code = 0;

        EmTextStyle(int code) {
            this.code = code;
        }

        /**
         * Linear search by code; unmatched codes such as 5 return EM_TEXT_STYLE_UNKNOW, as does -1
         * itself.
         */
        public static EmTextStyle fromStyleCode(int code) {
            for (EmTextStyle s : values()) {
                if (code == s.code) {
                    return s;
                }
            }
            return EM_TEXT_STYLE_UNKNOW;
        }
    }
}
