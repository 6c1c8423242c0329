/*
 * Text view that hides itself when its text is empty and shows itself otherwise, checking again on
 * every setText and setActivated call.
 */
package com.dalsaria.pro.itemview.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalsaria.colorado.util.ViewUtils;

public class XTagTextView extends XTextView {
    public static final String TAG="XTagTextView";

    public XTagTextView(Context context) {
        super(context);
        init();
    }

    public XTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        // Activation never shows an empty tag, because visibility follows the text alone.
        if (TextUtils.isEmpty(getText().toString())) {
            ViewUtils.goneView(this);
        } else {
            ViewUtils.showView(this);
        }
    }

    private void init()  {

    }
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The check follows the super call so it sees the stored text; whitespace is not empty, so
        // ' ' shows the view while '' hides it.
        super.setText(text, type);
        if (TextUtils.isEmpty(getText().toString())) {
            ViewUtils.goneView(this);
        } else {
            ViewUtils.showView(this);
        }
    }

}
