package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view whose setGon* sizes are design units of the 1920x1080 screen.
 */
public class GonImageView extends ImageView implements com.dalsaria.gonzalez.GonView {

    public GonImageView(Context context) {
        super(context);
    }

    public GonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
