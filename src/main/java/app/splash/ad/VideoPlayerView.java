/*
 * Plays a video from a path on a SurfaceView that it adds as its first child, using MediaPlayer
 * with asynchronous preparation. The first start call only creates the surface and returns,
 * because no holder exists yet. surfaceCreated then stores the holder and calls start again to
 * build and prepare the player. The three MediaPlayer callbacks update state and then forward to
 * the optional listeners. surfaceDestroyed or release tear the player down and return state to
 * idle.
 */
package app.splash.ad;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 视频播放视图
 */
public class VideoPlayerView extends RelativeLayout implements SurfaceHolder.Callback {
    public static final String TAG = "d";

    public static final int STATE_ERROR = -1;         // 播放错误
    public static final int STATE_IDLE = 0;         // 闲置状态
    public static final int STATE_PREPARING = 1;         // 准备播放
    public static final int STATE_PREPARED = 2;         // 准备就绪
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_SEEKING = 6;
    public static final int STATE_COMPLETED = 7;         // 正常播放完毕

    /**
     * Holds one of the STATE_ constants, and isPlaybackActive reads it.
     */
    public int state;

    public Context context;
    public MediaPlayer mediaPlayer = null; // 播放器实例
    public SurfaceView surfaceView; // 视频显示视图
    public String videoPath; // 视频文件路径
    public SurfaceHolder surfaceHolder; // Surface 持有者
    public MediaPlayer.OnCompletionListener completionListener;
    public MediaPlayer.OnErrorListener errorListener;
    public MediaPlayer.OnPreparedListener preparedListener;

    public VideoPlayerView(Context context) {
        super(context);
        setContext(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    public void setCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setErrorListener(MediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    /**
     * Returns 0 unless a player exists and has got past preparation.
     */
    public int getCurrentPosition() {
        return isPlaybackActive() ? mediaPlayer.getCurrentPosition(): 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if(widthMode == android.view.View.MeasureSpec.EXACTLY && heightMode == android.view.View.MeasureSpec.EXACTLY){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(widthSize, heightSize);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public MediaPlayer.OnPreparedListener preparedCallback = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            state = STATE_PREPARED;
            // Forwards the mediaPlayer field rather than the mp argument.
            if (preparedListener != null)
                preparedListener.onPrepared(mediaPlayer);
        }
    };

    public MediaPlayer.OnCompletionListener completionCallback = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            state = STATE_COMPLETED;
            if (completionListener != null)
                completionListener.onCompletion(mediaPlayer);
        }
    };

    /**
     * Always returns true, which tells MediaPlayer the error was handled so it will not go on to
     * call the completion listener; the caller's listener result is ignored.
     */
    public MediaPlayer.OnErrorListener errorCallback = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.e(TAG, "Error: " + what + "," + extra);
            state = STATE_ERROR;

            if (errorListener != null && errorListener.onError(mediaPlayer, what, extra)) {

            }

            return true;
        }
    };


    /**
     * True for PREPARED, COMPLETED and every state other than the four excluded ones.
     */
    public boolean isPlaybackActive() {
        return ! (mediaPlayer == null || state == STATE_ERROR || state == STATE_IDLE || state == STATE_PREPARING);
    }

    // region 以下是控制代码
    public void start() {
        // Only the first call adds the surface view; later calls reuse it.
        createSurfaceView();
        if (TextUtils.isEmpty(videoPath)) return;

        // On the first start the holder is still null, so this just shows the surface and returns,
        // and surfaceCreated calls start again.
        if (surfaceHolder == null) {
            surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceView.setVisibility(View.VISIBLE);
            return;
        }

        // Any earlier player is released first, so a restart never leaves two players alive.
        release();

        try {
            mediaPlayer = new MediaPlayer();
            // 监听
            mediaPlayer.setOnPreparedListener(preparedCallback);
            mediaPlayer.setOnCompletionListener(completionCallback);
            mediaPlayer.setOnErrorListener(errorCallback);

            // 设置数据
            mediaPlayer.setDataSource(context.getApplicationContext(), Uri.parse(videoPath));
            // 设置显示视频
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 保持屏幕常亮
            mediaPlayer.setScreenOnWhilePlaying(true);
            // 异步准备
            mediaPlayer.prepareAsync();
            // Set after prepareAsync returns; the prepared callback arrives later and moves state
            // to PREPARED.
            state = STATE_PREPARING;
        } catch (Exception e) {
            // The player may be only partly set up here; the error callback still logs, forwards
            // and marks state as an error.
            state = STATE_ERROR;
            errorCallback.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * State goes back to IDLE only when a player existed, so calling this after an error with no
     * player leaves ERROR in place.
     */
    public void release() {
        if (mediaPlayer != null) {
            // 释放播放器
            mediaPlayer.reset();
            mediaPlayer.release();

            mediaPlayer = null;
            state = STATE_IDLE;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The holder is cleared before release, so the next start waits for a new surface instead
        // of drawing to a dead one.
        surfaceHolder = null;
        release();
    }
    // endregion

    // 创建一个 Surface view
    private void createSurfaceView() {
        if (surfaceView == null) {
            surfaceView = new SurfaceView(context);
            surfaceView.getHolder().setKeepScreenOn(true);
            surfaceView.getHolder().addCallback(this);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Index 0 places the surface behind any other children of this layout.
            addView(surfaceView, 0, layoutParams);
        }
    }
}
