package com.allalor.a.a.c;

import com.allalor.mvp.layer.viewer.BaseViewer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Base class of presenters: the view they serve is attached to them (a, attach and attachView
 * are the same), held weakly so that a presenter never keeps a closed screen alive. The
 * presenter's subscriptions are kept together (b and addDisposable add one, c disposes one).
 */
public class b implements a_2 {

    private WeakReference<BaseViewer> view;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void a(BaseViewer view) {
        this.view = new WeakReference<>(view);
    }

    public void attach(BaseViewer view) {
        a(view);
    }

    public void attachView(BaseViewer view) {
        a(view);
    }

    public void b(Disposable disposable) {
        disposables.add(disposable);
    }

    public void addDisposable(Disposable disposable) {
        b(disposable);
    }

    /** Disposes the subscription and forgets it; a null one is ignored. */
    public void c(Disposable disposable) {
        if (disposable != null) {
            disposables.delete(disposable);
            disposable.dispose();
        }
    }
}
