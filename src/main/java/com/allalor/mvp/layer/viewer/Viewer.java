package com.allalor.mvp.layer.viewer;

import android.content.Context;

/**
 * A screen part that a presenter talks to; ContextHolder reaches its context through it.
 */
public interface Viewer {
    Context getContext();
}
