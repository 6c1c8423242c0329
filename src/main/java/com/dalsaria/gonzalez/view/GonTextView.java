package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view whose setGon* sizes are design units of the 1920x1080 screen.
 */
public class GonTextView extends TextView implements com.dalsaria.gonzalez.GonView {

    public GonTextView(Context context) {
        super(context);
    }

    public GonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
