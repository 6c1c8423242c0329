package com.allalor.mvp.layer.viewer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base type of every view contract: toasts and loading indicators, and the context.
 */
public interface BaseViewer extends Viewer {

    BaseViewer pointAt(ViewerTarget target);

    BaseViewer pointAt(ViewerTargetType targetType);

    /** The context of this view. */
    Context getViewerContext();

    /** Shows a toast. */
    void showToast(String message);

    /** Shows a toast from a string resource. */
    void showToast(int messageRes);

    /** Shows the loading indicator for a message. */
    void showLoading(String message);

    /** Shows the loading indicator for a kind of load. */
    void showLoading(int loadType);

    /** Shows the loading dialog at the given margins with the given drawable. */
    void showLoadingAt(int leftMargin, int topMargin, int loadResId);

    void showLoadingAt(boolean center, int marginLeft, int marginTop);

    void showLoadingAt(boolean center, int marginTop);

    /** Shows the loading view inside the container. */
    void showLoadingView(boolean center, int marginLeft, int marginTop, FrameLayout container);

    /** Removes the loading view. */
    void removeLoadingView();

    void showDefaultLoading(boolean center, int loadResId);

    void showDefaultLoading(boolean center);

    /** Shows the loading indicator. */
    void showLoading();

    /** Hides the loading indicator. */
    void hideLoading();

    @Override
    default Context getContext() {
        return getViewerContext();
    }
}
