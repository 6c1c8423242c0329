package com.allalor.mvp.layer.viewer;

/**
 * A kind of target a view can be pointed at (see com.allalor.a.a.d.a_2#a).
 */
public interface ViewerTargetType {
}
