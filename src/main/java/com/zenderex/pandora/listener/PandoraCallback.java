/*
 * Lifecycle callbacks for an animation: start, receiving its AnimatorPath, setting the reverse
 * flag, end and cancel. The interface enforces no call order.
 */
package com.zenderex.pandora.listener;

import android.support.annotation.NonNull;

import com.zenderex.pandora.animation.AnimatorPath;

public interface PandoraCallback {

    /**
     * 开始动画
     */
    void onStart();

    /**
     * 设置动画数据{@link AnimatorPath}
     */
    void onPathSet(@NonNull AnimatorPath path);

    void setReverse(boolean reverse);

    /**
     * 动画结束
     */
    void onEnd();


    /**
     * 取消动画的时候执行
     */
    void onCancel();
}
