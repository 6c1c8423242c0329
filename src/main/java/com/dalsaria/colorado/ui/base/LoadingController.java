/*
 * Shows loading feedback in three forms: a reused Toast, a LoadingDialog placed by margins, and a
 * LoadingView added into a FrameLayout the caller supplies. The public overloads pick a drawable,
 * either the whole or the part animation from the center flag or an explicit resource, and route
 * everything into showLoadingDialog or showLoadingView. Both of those return early when canShow()
 * is false. The dialog is created once and reused, and each of its dismissals is forwarded to the
 * optional DismissListener. hideLoading closes the dialog, and removeLoadingView detaches the view
 * from the last container it was given.
 */
package com.dalsaria.colorado.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dalsaria.colorado.R;
import com.dalsaria.colorado.util.KeyUtils;
import com.dalsaria.colorado.view.base.LoadingView;
import com.allalor.mvp.layer.viewer.ContextViewerDelegate;

/**
 * 【短时Loading】：在一块区域内显示的loading，提醒用户正在载入
 */
public class LoadingController extends ContextViewerDelegate implements DialogInterface.OnDismissListener {

    /**
     * Fixed margins that showDefaultLoading(boolean, int) passes through showLoadingAt to the
     * dialog, where LoadingDialog.setPosition scales them with Axis before applying them.
     */
    private static final int leftMargin = 910;
    private static final int topMargin = 474;

    /**
     * Created on the first showLoadingDialog call and reused afterwards.
     */
    private LoadingDialog loadingDialog;
    private LoadingView loadingView;
    /**
     * The last container passed to showLoadingView; removeLoadingView detaches the view only from
     * this one.
     */
    private FrameLayout container;
    private Toast toast;
    private DismissListener dismissListener;

    public LoadingController(Context context) {
        super(context);
    }

    /**
     * One Toast is kept and reused, so a new message replaces the current text instead of queuing
     * another toast. Nothing is shown when canShow() is false.
     */
    @Override
    public void showToast(String msg) {
        if (!canShow()) return;
        if (toast == null) {
            toast = Toast.makeText(contextRef.get(), "", Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.show();
    }

    @Override
    public void showLoading(String msg) {
        super.showLoading(msg);
    }

    @Override
    public void showLoading(int loadType) {
        super.showLoading(loadType);
    }

    @Override
    public void showDefaultLoading(boolean center) {
        // The flag only chooses the drawable; both branches end at the fixed default margins.
        if (center) {
            showDefaultLoading(true, R.drawable.loading_animation_whole);
        } else {
            showDefaultLoading(false, R.drawable.loading_animation_part);
        }
    }

    @Override
    public void showLoadingAt(int mLeftMargin, int mTopMargin, @DrawableRes int loadResId) {
        showLoadingDialog(loadResId, mLeftMargin, mTopMargin);
    }

    @Override
    public void showLoadingAt(boolean center, int marginLeft, int marginTop) {
        showLoadingAt(marginLeft, marginTop, center ? R.drawable.loading_animation_whole : R.drawable.loading_animation_part);
    }

    @Override
    public void showLoadingView(boolean center, int marginLeft, int marginTop, FrameLayout container) {
        showLoadingView(marginLeft, marginTop, center ? R.drawable.loading_animation_whole : R.drawable.loading_animation_part, container);
    }

    @Override
    public void showLoadingAt(boolean center, int marginTop) {
        // A left margin of 0 makes LoadingDialog.setPosition center the image horizontally instead
        // of setting a left margin.
        int loadResId = center ? R.drawable.loading_animation_whole : R.drawable.loading_animation_part;
        showLoadingDialog(loadResId, 0, marginTop);
    }

    @Override
    public void showDefaultLoading(boolean center, @DrawableRes int loadResId) {
        // The position is always the fixed default margins, whatever the center argument is; only
        // loadResId changes what is shown.
        showLoadingAt(leftMargin, topMargin, loadResId);
    }

    /**
     * Drawable and margins are applied only when the view is first created. Later calls reattach
     * the same view with its first settings. The container is remembered so removeLoadingView()
     * can detach the view from it.
     */
    private void showLoadingView(int loadLeftMargin, int loadTopMargin, @DrawableRes int loadResId, FrameLayout container) {
        if (!canShow()) return;
        this.container = container;
        if (loadingView == null) {
            loadingView = new LoadingView(getViewerContext());
            loadingView.setLoadingResource(loadResId);
            // A freshly constructed view normally has no layout params yet, so WRAP_CONTENT
            // FrameLayout params are built. Unlike the dialog path, these margins are applied
            // unscaled.
            ViewGroup.LayoutParams lp = loadingView.getLayoutParams();
            if (null == lp) {
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (lp instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
                flp.setMargins(loadLeftMargin, loadTopMargin, 0, 0);
            } else {
                throw new RuntimeException("not support this layoutParams type " + lp);
            }
            loadingView.setVisibility(View.VISIBLE);
            container.addView(loadingView, lp);
        } else {
            // A view that is still animating is treated as already shown, so it is not added a
            // second time.
            if (loadingView.isAnimating()) {
                return;
            }
            loadingView.setVisibility(View.VISIBLE);
            // The view must have been detached first, for example by removeLoadingView, because
            // Android's addView rejects a child that already has a parent.
            container.addView(loadingView);
        }
    }

    private void showLoadingDialog(@DrawableRes int loadResId, int loadLeftMargin, int loadTopMargin) {
        if (!canShow()) return;
        // Cancelling a showing dialog dismisses it, so onDismiss and the DismissListener fire even
        // when one loading simply replaces another.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(contextRef.get());
        }
        loadingDialog.setOnDismissListener(this);
        // Position and drawable are applied in onShow because the dialog's image view only exists
        // after onCreate, which runs during the first show(). The listener is replaced on every
        // call, so the margins and resource of the latest call are the ones applied.
        loadingDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                loadingDialog.setPosition(loadLeftMargin, loadTopMargin);
                loadingDialog.setLoadingResource(loadResId);
            }
        });
        loadingDialog.show();
        // The dialog is non-cancelable, so back would not close it on its own. This listener
        // dismisses it on back and returns false, letting the key continue to default handling.
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (KeyUtils.isBackKey(event.getKeyCode())) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                /*继续向下传递*/
                return false;
            }
        });
    }

    @Override
    public void removeLoadingView() {
        // Does nothing if the view was never created, no container was recorded, or the view is no
        // longer a child of that container.
        if (loadingView != null && container != null && loadingView.getParent() == container) {
            container.removeView(loadingView);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Acts only while the dialog is showing; the dismissal reaches onDismiss and therefore the
        // DismissListener.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog.dismiss();
        }
    }



    public interface DismissListener {
        void onDismissed();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Called by the dialog on every dismissal: hideLoading, back key, and the cancel in
     * showLoadingDialog.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dismissListener != null)
            dismissListener.onDismissed();
    }

    /**
     * Returns false until the dialog has been created for the first time.
     */
    public boolean isDialogShowing() {
        if (loadingDialog!=null){
            return loadingDialog.isShowing();
        }
        return false;
    }

}
