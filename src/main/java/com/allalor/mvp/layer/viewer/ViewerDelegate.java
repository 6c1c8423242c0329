package com.allalor.mvp.layer.viewer;

/**
 * A view delegate that follows its owner's life: resume when shown or resumed, pause when hidden
 * or paused, release when released.
 */
public abstract class ViewerDelegate implements BaseViewer {

    public abstract void release();

    public abstract void resume();

    public abstract void pause();
}
