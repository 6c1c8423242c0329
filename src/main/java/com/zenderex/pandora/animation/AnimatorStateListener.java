/*
 * Callbacks that receive the animated view when an animation starts and when it ends.
 */
package com.zenderex.pandora.animation;

import android.view.View;

public interface AnimatorStateListener{
    void onStart(View targetView);

    void onEnd(View targetView);
}
