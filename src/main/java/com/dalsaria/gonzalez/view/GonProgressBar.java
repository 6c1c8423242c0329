package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A progress bar whose setGon* sizes are design units of the 1920x1080 screen.
 */
public class GonProgressBar extends ProgressBar implements com.dalsaria.gonzalez.GonView {

    public GonProgressBar(Context context) {
        super(context);
    }

    public GonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
