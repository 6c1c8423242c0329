package com.allalor.a.a.d;

import android.content.Context;
import android.widget.FrameLayout;

import com.allalor.mvp.layer.viewer.Viewer;
import com.allalor.mvp.layer.viewer.ViewerTarget;
import com.allalor.mvp.layer.viewer.ViewerTargetType;

/**
 * Base type of every view contract: toasts and loading indicators, and the context.
 */
public interface a_2 extends Viewer {

    a_2 a(ViewerTarget target);

    a_2 a(ViewerTargetType targetType);

    /** The context of this view. */
    Context b();

    /** Shows a toast. */
    void a(String message);

    /** Shows a toast from a string resource. */
    void b_(int messageRes);

    /** Shows the loading indicator for a message. */
    void b(String message);

    /** Shows the loading indicator for a kind of load. */
    void b(int param);

    /** Shows the loading dialog at the given margins with the given drawable. */
    void a(int leftMargin, int topMargin, int loadResId);

    void a(boolean center, int marginLeft, int marginTop);

    void a(boolean center, int marginTop);

    /** Shows the loading view inside the container. */
    void a(boolean center, int marginLeft, int marginTop, FrameLayout container);

    /** Removes the loading view. */
    void c();

    void b(boolean center, int loadResId);

    void b(boolean center);

    /** Shows the loading indicator. */
    void d();

    /** Hides the loading indicator. */
    void e();

    @Override
    default Context getContext() {
        return b();
    }
}
