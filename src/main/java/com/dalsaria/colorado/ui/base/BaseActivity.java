/*
 * Base activity that gives subclasses one shared loading and toast helper plus common window
 * setup. onCreate clears the window background, creates a LoadingController that every BaseViewer
 * method forwards to, registers itself for that controller's dismiss callback and paints the
 * default background on the content view. The controller then follows the lifecycle: paused along
 * with Glide requests in onPause, resumed in onResume and released in onDestroy. customBackground
 * is read only during onCreate and blurBackground only during onPostCreate, so both must be set
 * before those run. Transition, status bar and fullscreen helpers are opt-in calls for subclasses.
 */
package com.dalsaria.colorado.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.transition.Slide;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.dalsaria.colorado.R;
import com.dalsaria.palaemon.axis.Axis;
import com.allalor.mvp.layer.viewer.ViewerTarget;
import com.allalor.mvp.layer.viewer.ViewerTargetType;
import com.allalor.mvp.layer.viewer.BaseViewer;

public class BaseActivity extends FragmentActivity implements LoadingController.DismissListener, BaseViewer {

    /**
     * Static, so one value is shared by every BaseActivity instance: a HOME key-down in
     * dispatchKeyEvent sets it and each onResume clears it, so it stays true only until some
     * BaseActivity resumes after that key press.
     */
    public static boolean homePressed = false;
    /**
     * Set at the start of onDestroy, before the delegate is released, and never reset.
     */
    protected boolean destroyed;

    /**
     * The window's content frame, looked up at the end of onCreate and null before then.
     */
    protected ViewGroup contentRoot;

    /**
     * Created in onCreate, so every forwarding BaseViewer method below needs onCreate to have run
     * first.
     */
    private LoadingController delegate;

    /**
     * Read only by setupBackground during onCreate; set it true before super.onCreate to keep the
     * default drawable off the content view.
     */
    private boolean customBackground;

    /**
     * Checked only in onPostCreate, so setting it after that point has no effect on this instance.
     */
    private boolean blurBackground;

    /**
     * Puts the default drawable on the content frame, which takes over from the window background
     * that onCreate cleared just before.
     */
    private void setupBackground() {
        if (!customBackground) {
            View view = findViewById(Window.ID_ANDROID_CONTENT);
            view.setBackgroundResource(R.drawable.default_background);
        }
    }

    public void setCustomBackground(boolean customBackground) {
        this.customBackground = customBackground;
    }

    @Override
    public BaseViewer pointAt(ViewerTarget target) {
        return delegate.pointAt(target);
    }

    @Override
    public BaseViewer pointAt(ViewerTargetType targetType) {
        return delegate.pointAt(targetType);
    }

    @Override
    public Context getViewerContext() {
        return delegate.getViewerContext();
    }

    @Override
    public void showToast(String message) {
        delegate.showToast(message);
    }

    @Override
    public void showToast(int messageRes) {
        delegate.showToast(messageRes);
    }

    @Override
    public void showLoading(String message) {
        delegate.showLoading(message);
    }

    @Override
    public void showLoading(int loadType) {
        delegate.showLoading(loadType);
    }

    @Override
    public void showLoadingAt(int leftMargin, int topMargin, int loadResId) {
        delegate.showLoadingAt(leftMargin, topMargin, loadResId);
    }

    @Override
    public void showLoadingAt(boolean center, int marginLeft, int marginTop) {
        delegate.showLoadingAt(center, marginLeft, marginTop);
    }

    @Override
    public void showLoadingAt(boolean center, int marginTop) {
        delegate.showLoadingAt(center, marginTop);
    }

    @Override
    public void showLoadingView(boolean center, int marginLeft, int marginTop, FrameLayout container) {
        delegate.showLoadingView(center, marginLeft, marginTop, container);
    }

    @Override
    public void removeLoadingView() {
        delegate.removeLoadingView();
    }

    @Override
    public void showDefaultLoading(boolean center, int loadResId) {
        delegate.showDefaultLoading(center, loadResId);
    }

    @Override
    public void showDefaultLoading(boolean center) {
        delegate.showDefaultLoading(center);
    }

    @Override
    public void showLoading() {
        delegate.showLoading();
    }

    @Override
    public void hideLoading() {
        delegate.hideLoading();
    }

    protected void setupSlideTransition() {
        // Slide and the Window transition setters exist only from API 21, so older devices get no
        // transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide enterTransition = new Slide();
            // The same 400 ms Slide plays on enter and on return; exit and reenter are null, so
            // this activity plays nothing when it launches another or comes back to the front.
            enterTransition.setDuration(400);

            Window window = getWindow();
            window.setEnterTransition(enterTransition);
            window.setExitTransition(null);

            window.setReturnTransition(enterTransition);
            window.setReenterTransition(null);
        }
    }

    protected void delayEnterTransition(boolean delay) {
        // With false nothing is postponed; with true the enter transition waits for
        // startPostponedEnterTransition, so a caller passing true must start it itself.
        if (!delay) {
            return;
        }
        ActivityCompat.postponeEnterTransition(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window background is cleared and setupBackground then paints the content view
        // instead, so with customBackground set this class gives neither one a background.
        getWindow().setBackgroundDrawable(null);
        Axis.init(this);
        // The controller must exist before any BaseViewer call, and registering this activity
        // routes its dismiss callback to onDismissed.
        delegate = new LoadingController(this);
        delegate.setDismissListener(this);
        setupBackground();
        contentRoot = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);

    }

    /**
     * Empty hook; loadBackground only calls this, so a subclass must override it for an enabled
     * blur background to do anything.
     */
    protected void onPostLayout() {
    }

    /** With the blur enabled, loadBackground runs once the activity is created. */
    public void setBlurBackgroundEnabled(boolean blurBackground) {
        this.blurBackground = blurBackground;
    }

    public void setBlurBackground(boolean blurBackground) {
        setBlurBackgroundEnabled(blurBackground);
    }

    /** Builds the background from the laid-out screen (onPostLayout). */
    public void loadBackground() {
        onPostLayout();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has finished, so a subclass that enables blur inside its own
        // onCreate still gets loadBackground here.
        if (blurBackground) {
            loadBackground();
        }
    }

    /** Lets the content draw under a transparent status bar. */
    protected void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so
            // the flag is added first; below API 21 the method does nothing.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Adds or clears FLAG_FULLSCREEN on the window directly, so it can be toggled at any point
     * after the window exists.
     */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * Registered as the controller's dismiss listener in onCreate; empty here, so subclasses
     * override it to react.
     */
    @Override
    public void onDismissed() {
    }

    @Override
    protected void onDestroy() {
        // Set first, before release and super.onDestroy, so any check of destroyed during the rest
        // of teardown reads true.
        destroyed = true;

        delegate.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // delegate.pause on pause mirrors delegate.resume on resume.
        delegate.pause();
        // Glide's request manager for this activity stops starting loads while paused and picks
        // them up again in onResume.
        Glide.with(this).pauseRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared HOME flag whenever any BaseActivity comes back to the foreground.
        homePressed = false;
        delegate.resume();
        Glide.with(this).resumeRequests();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down half of a HOME press sets the flag; the event always goes on to super,
        // so normal key handling is unchanged.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
            if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
                homePressed = true;
            }
        return super.dispatchKeyEvent(event);
    }

}
