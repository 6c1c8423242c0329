package adsdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.euthenia.install.Listener;
import app.euthenia.install.ListenerRegistry;
import app.util.ScreenAdapter;

/**
 * A circular card: a white disc, a message, and a translucent fill that grows with progress. It
 * registers itself for install events when created.
 */
public class ProgressCard extends FrameLayout implements Listener {
    /**
     * These fields are static and shared by every card; they hold the last card constructed.
     * onEvent and setMessage update each card's own views.
     */
    public static TextView msgView;
    public static View bgView;
    public static FillProgressView progressView;
    private TextView mMsgView;
    private FillProgressView mProgressView;


    public ProgressCard(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        FrameLayout.LayoutParams layoutParams = new LayoutParams(ScreenAdapter.getInstance().scaleWidth(156), ScreenAdapter.getInstance().scaleHeight(156));
        layoutParams.setMargins(ScreenAdapter.getInstance().scaleWidth(12), ScreenAdapter.getInstance().scaleHeight(12), 0, 0);

        GradientDrawable drawableBg = new GradientDrawable();
        drawableBg.setShape(GradientDrawable.OVAL);
        drawableBg.setColor(Color.WHITE);

        // set up background circle
        bgView = new View(getContext());
        bgView.setLayoutParams(layoutParams);
        bgView.setBackgroundDrawable(drawableBg);
        addView(bgView);

        // set up text view
        msgView = new TextView(getContext());
        msgView.setText("立即观看\n高清影视");
        msgView.setLayoutParams(layoutParams);
        msgView.setGravity(Gravity.CENTER);
        msgView.setTextSize(ScreenAdapter.getInstance().scaleFont(28));
        mMsgView = msgView;

        addView(msgView);

        // set up center progress view
        progressView = new FillProgressView(getContext());
        // Mirroring around the X axis turns the top-anchored clip in FillProgressView into a fill
        // from the bottom.
        progressView.setRotationX(180);
        progressView.setLayoutParams(layoutParams);
        // With max 100, progress is a percentage. Values above 100 are clamped.
        progressView.setMax(100);
        progressView.setProgress(0);
        mProgressView = progressView;
        addView(progressView);


        // Stays registered until release() removes it.
        ListenerRegistry.getInstance().addListener(this);
    }


    public TextView getMsgView() {
        return mMsgView;
    }

    @Override
    public void onEvent(String message, int progress) {
        Log.d("downloadmsg", "notifyTextView: " + message);
        // Updates this card's own views.
        mMsgView.setText(message);
        mProgressView.setProgress(progress);
        invalidate();
    }

    public ProgressCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProgressCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Release all static references
     */
    public void release() {
        if (msgView != null) {
            msgView = null;
        }

        if (bgView != null) {
            bgView = null;
        }

        if (progressView != null) {
            progressView = null;
        }

        ListenerRegistry.getInstance().removeListener(this);
    }

    public void setMessage(String msg, int progress) {
        Log.d("downloadmsg", "setMsg: " + msg + "---" + progress);
        // Updates this card's own views.
        mMsgView.setText(msg);
        mProgressView.setProgress(progress);
    }

}
