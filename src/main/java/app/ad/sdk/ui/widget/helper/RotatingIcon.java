/*
 * An ImageView that spins without end: startRotation animates its rotation property from 0 to 360
 * degrees every 1200 ms at constant speed, and stopRotation cancels the animation.
 */
package app.ad.sdk.ui.widget.helper;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * 旋转图标
 */

public class RotatingIcon extends ImageView {

    public ObjectAnimator rotationAnimator;

    public RotatingIcon(Context context) {
        super(context);
    }

    /**
     * 开始旋转
     */
    public void startRotation() {
        // Each call creates a new animator and replaces the reference, so stopRotation can cancel
        // only the latest one.
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotationAnimator.setDuration(1200).setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
    }

    /**
     * 停止旋转
     */
    public void stopRotation() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
    }
}
