package com.allalor.mvp.layer.viewer;

/**
 * A target a view can be pointed at (see BaseViewer#pointAt).
 */
public interface ViewerTarget {
}
