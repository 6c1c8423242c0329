package com.allalor.mvp.layer.presenter;

import com.allalor.mvp.layer.viewer.BaseViewer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Base class of presenters: the view they serve is attached to them, held weakly so that a
 * presenter never keeps a closed screen alive. The presenter's subscriptions are kept together
 * (addDisposable adds one, removeDisposable disposes one).
 */
public class BasePresenterImpl implements BasePresenter {

    private WeakReference<BaseViewer> view;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(BaseViewer view) {
        this.view = new WeakReference<>(view);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Disposes the subscription and forgets it; a null one is ignored. */
    public void removeDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.delete(disposable);
            disposable.dispose();
        }
    }
}
