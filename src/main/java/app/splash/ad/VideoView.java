/*
 * Plays a video on a SurfaceView through a MediaPlayer and exposes it as a MediaPlayerControl.
 * currentState is where the player actually is and targetState is what callers asked for, so a
 * start or seekTo issued before preparation is remembered and applied from onPrepared or
 * surfaceChanged. Playback needs both a URI from setVideoURI and a surface from surfaceCreated;
 * openVideo runs from both and proceeds only once both exist. Losing the surface saves the
 * position and releases the player, and the internal listeners update state before calling the
 * caller's listeners.
 */
package app.splash.ad;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController.MediaPlayerControl;

/**
 * 播放视频
 */
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class VideoView extends SurfaceView implements MediaPlayerControl {

    public static final String TAG = "VideoView";
    //播放状态
    public static final int STATE_ERROR = -1;
    /**
     * Values held in currentState and targetState; isInPlaybackState treats ERROR, IDLE and
     * PREPARING as not ready.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_STOPPED = 6;
    public static final int STATE_SUSPENDED = 7;
    // ff,rew time
    public static final int SEEK_FORWARD_MS = 15000;
    /**
     * Step in milliseconds for rewind; fastForward uses SEEK_FORWARD_MS, also 15 seconds.
     */
    public static final int SEEK_BACKWARD_MS = 15000;
    /**
     * 视频播放宽度
     */
    public int videoWidth;
    /**
     * 视频播放高度
     */
    public int videoHeight;
    /**
     * Pending seek target in ms, stored by seekTo while the player is not ready and replayed in
     * onPrepared or surfaceChanged; 0 means none, since seekTo never stores less than 1000.
     */
    public int seekWhenPrepared;
    //视频播放控制变量等
    public Uri videoUri;//播放路径
    /**
     * A start before preparation leaves currentState at PREPARING but targetState at PLAYING,
     * which onPrepared then acts on.
     */
    public int currentState = STATE_IDLE; //当前状态
    public int targetState = STATE_IDLE;// 将要改变的状态
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; openVideo waits while it is null.
     */
    public SurfaceHolder surfaceHolder = null;
    public MediaPlayer mediaPlayer = null;
    /**
     * Cached duration in ms; -1 means unknown, reset by openVideo and by getDuration outside
     * playback.
     */
    public int duration;
    public int bufferPercentage;
    public boolean autoPlay = true;
    /**
     * Position captured when the surface is destroyed; seekTo clears it.
     */
    public int savedPosition = 0;
    /**
     * 支持暂停、快进、快退
     */
    public boolean canPause;
    public boolean canSeekForward;
    public boolean canSeekBackward;
    /**
     * Either flag stops start from touching the player, though targetState still becomes PLAYING.
     */
    public boolean pauseLocked = false;
    public boolean suspended = false;
    public Context context;
    public OnCompletionListener completionListener;
    public OnErrorListener errorListener;
    /**
     * Last surface size from surfaceChanged, compared with the video size before starting in
     * onPrepared.
     */
    public int surfaceWidth;
    public int surfaceHeight;

    /**
     * 视频宽高发生变化回调
     */
    public OnVideoSizeChangedListener videoSizeListener = new OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
            // Reads the size from the player rather than the callback arguments; these values feed
            // the size checks in onPrepared and surfaceChanged.
            videoWidth = mediaPlayer.getVideoWidth();
            videoHeight = mediaPlayer.getVideoHeight();
            if (videoWidth != 0 && videoHeight != 0) {
                String msg = "onVideoSizeChanged setFixedSize:w:" + videoWidth + ",h:" + videoHeight;
            }
        }
    };


    //回调
    public OnPreparedListener internalPreparedListener = new OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Marked prepared first so isInPlaybackState is true for the seekTo and start calls
            // below.
            currentState = STATE_PREPARED;

            canPause = canSeekBackward = canSeekForward = true;

            // The caller's listener runs before the pending seek and any auto-start.
            if (preparedListener != null) {
                preparedListener.onPrepared(mediaPlayer);
            }
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();


            int seekToPosition = seekWhenPrepared;  // seekWhenPrepared may be changed by seekTo()
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }
            // With a known size the surface buffer is set to the video size, and playback starts
            // here only if the surface already matches; otherwise surfaceChanged starts it once
            // the new size arrives, e.g. a 640x360 video on a 1080x608 surface waits for
            // surfaceChanged(640, 360).
            if (videoWidth != 0 && videoHeight != 0) {
                String msg = "onPrepared setFixedSize:w:" + videoWidth + ",h:" + videoHeight;
                getHolder().setFixedSize(videoWidth, videoHeight);
                if (surfaceWidth == videoWidth && surfaceHeight == videoHeight) {
                    if (targetState == STATE_PLAYING) {
                        start();
                    }
                }
            } else {
                // Unsized or audio-only media: start at once if requested.
                if (targetState == STATE_PLAYING) {
                    start();
                }
            }
        }
    };

    /**
     * Each constructor stores the context, which openVideo needs for the data source and the
     * broadcast, and registers the surface callback.
     */
    public VideoView(Context context) {
        super(context);
        this.context = context;
        initVideoView();
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        initVideoView();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initVideoView();
    }


    public OnCompletionListener internalCompletionListener = new OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // The state ends as STOPPED, which isInPlaybackState still counts as ready, so
            // position and seek keep working; targetState is no longer PLAYING, so surfaceChanged
            // will not restart playback.
            currentState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;
            currentState = STATE_STOPPED;
            if (completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            }
        }
    };


    /**
     * 播放出错
     */
    public OnErrorListener internalErrorListener = new OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Both states go to ERROR so isInPlaybackState turns false; returning true whatever
            // the caller answers tells MediaPlayer not to call onCompletion as well.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;

            if (errorListener != null) {
                if (errorListener.onError(mediaPlayer, what, extra)) {
                    return true;
                }
            }
            return true;
        }
    };

    /**
     * 缓冲进度
     */
    public OnBufferingUpdateListener internalBufferingListener = new OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // The stored percent is served by getBufferPercentage only while a player exists;
            // afterwards it returns 0.
            bufferPercentage = percent;
        }
    };

    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            // Records the surface size, then starts only when playback was requested and the
            // surface now equals the video size, applying any pending seek first.
            surfaceWidth = w;
            surfaceHeight = h;
            boolean isValidState = (targetState == STATE_PLAYING);
            boolean hasValidSize = (videoWidth == w && videoHeight == h);
            if (mediaPlayer != null && isValidState && hasValidSize) {
                if (seekWhenPrepared != 0) {
                    seekTo(seekWhenPrepared);
                }
                start();
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // With the holder stored, openVideo can attach the display, so a URI set earlier opens
            // now.
            surfaceHolder = holder;
            openVideo();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // after we return from this we can't use the surface any more
            surfaceHolder = null;
            // Position is read before release, because release nulls the player and
            // getCurrentPosition would then return 0; release(true) also clears targetState so
            // nothing restarts on its own.
            savedPosition = getCurrentPosition();
            release(true);
        }
    };

    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    /**
     * Sizes start at 0, meaning unknown, which the size checks in onPrepared and surfaceChanged
     * rely on.
     */
    private void initVideoView() {
        videoWidth = 0;
        videoHeight = 0;
        getHolder().addCallback(surfaceCallback);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    /**
     * Clears any pending seek from the previous video; if no surface exists yet, openVideo returns
     * early and surfaceCreated opens it later.
     */
    public void setVideoURI(Uri uri) {
        videoUri = uri;
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }


    public void setVideoPath(String videoPath) {
        setVideoURI(Uri.parse(videoPath));
    }

    public OnPreparedListener preparedListener;

    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return canPause;
    }

    @Override
    public boolean canSeekBackward() {
        return canSeekBackward;
    }

    @Override
    public boolean canSeekForward() {
        return canSeekForward;
    }

    @Override
    public int getBufferPercentage() {
        if (mediaPlayer != null) {
            return bufferPercentage;
        }
        return 0;
    }

    /**
     * Returns 0 outside playback, e.g. while preparing or after release.
     */
    @Override
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Duration is fetched once per prepared player and cached; any call outside playback resets it
     * to -1.
     */
    @Override
    public int getDuration() {
        if (isInPlaybackState()) {
            if (duration > 0) {
                return duration;
            }
            duration = mediaPlayer.getDuration();
            return duration;
        }
        duration = -1;
        return duration;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 这里可以简单的理解为，如果是写定值或者match_parent，那么为
        // widthMode = MeasureSpec.EXACTLY
        // 如果写wrap_content，那么
        // widthMode = MeasureSpec.AT_MOST
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Sets the surface buffer to the view size; onPrepared later sets it to the video size,
        // and the later call wins.
        getHolder().setFixedSize(w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    //正常播放
    @Override
    public void start() {
        // Starts the player only if ready and not locked or suspended; targetState is set
        // regardless, so a start before preparation is honoured by onPrepared.
        if (!pauseLocked && !suspended && isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        // Only an actively playing player is paused; targetState PAUSED keeps onPrepared and
        // surfaceChanged from starting it.
        if (isInPlaybackState()) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                currentState = STATE_PAUSED;
            }
        }
        targetState = STATE_PAUSED;
    }

    /**
     * 快退
     */
    public void rewind() {
        // At 10000 ms the target -5000 is raised by seekTo to 1000.
        seekTo(getCurrentPosition() - SEEK_BACKWARD_MS);
    }


    @Override
    public void seekTo(int i) {
        // Targets below 1000 ms become 1000, so a stored seek is never 0, the value read as no
        // pending seek.
        if (i < 1000) {
            i = 1000;
        }
        // A ready player seeks now, otherwise the target waits for onPrepared; savedPosition is
        // cleared either way.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(i);
            seekWhenPrepared = 0;
            savedPosition = 0;
        } else {
            seekWhenPrepared = i;
            savedPosition = 0;
        }
    }

    private void openVideo() {
        // Needs both a URI and a surface; whichever arrives second triggers the real open.
        if (videoUri == null) {
            return;
        }
        if (surfaceHolder == null) {
            // With no surface yet, making the view visible lets the surface be created, and
            // surfaceCreated then calls back into openVideo.
            getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            setVisibility(View.VISIBLE);
            return;
        } else {
            // Broadcasts a pause command to the platform music service so other music stops before
            // this video plays.
            Intent i = new Intent("com.android.music.musicservicecommand");
            i.putExtra("command", "pause");
            context.sendBroadcast(i);
        }
        // 判断播放状态 释放播放器资源
        release(false);

        // The previous player was released without clearing targetState, so a start requested
        // earlier carries over to the new player.
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(internalPreparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            // Duration and buffer percent are reset for the new source.
            duration = -1;
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnErrorListener(internalErrorListener);
            mediaPlayer.setOnBufferingUpdateListener(internalBufferingListener);
            bufferPercentage = 0;
            mediaPlayer.setDataSource(context, videoUri);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once; onPrepared moves the state on.
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (Exception ex) {
            // Any setup failure, e.g. an unreadable URI, goes through the internal error handler,
            // so the caller's error listener hears of it.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }

    }

    /**
     * 快进
     */
    public void fastForward() {
        // Seeks 15 s past the current position; only the lower bound is clamped, by seekTo.
        seekTo(getCurrentPosition() + SEEK_FORWARD_MS);
    }

    //是否未处于暂停状态
    public boolean isNotPaused() {
        // True in every state except PAUSED, including IDLE and ERROR.
        return (currentState != STATE_PAUSED);
    }

    //正在运行
    public boolean isInPlaybackState() {
        // Ready means a player exists and has finished preparing without error; PREPARED, PLAYING,
        // PAUSED, PLAYBACK_COMPLETED, STOPPED and SUSPENDED all count.
        return (mediaPlayer != null &&
                currentState != STATE_ERROR &&
                currentState != STATE_IDLE &&
                currentState != STATE_PREPARING);
    }


    /**
     * 释放MediaPlayer
     */
    public void release(boolean clearTargetState) {
        // Does nothing when no player exists; otherwise resets, releases and nulls it so later
        // calls see no player, while clearTargetState false, as passed by openVideo, keeps the
        // requested state.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }
}
