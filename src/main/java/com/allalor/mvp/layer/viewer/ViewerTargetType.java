package com.allalor.mvp.layer.viewer;

/**
 * A kind of target a view can be pointed at (see BaseViewer#pointAt).
 */
public interface ViewerTargetType {
}
