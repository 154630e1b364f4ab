package com.zenvomex.agent.base;

import android.app.Activity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view and the running requests of a presenter; detach cancels them and drops the view.
 */
public class BasePresenter<V extends IView> {

    protected Activity mActivity;
    protected V mView;
    private CompositeDisposable mDisposables = new CompositeDisposable();

    public BasePresenter(Activity activity, V view) {
        mActivity = activity;
        mView = view;
    }

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    /**
     * After this mView is null, so late callbacks must check it. A disposed CompositeDisposable
     * also disposes anything added later, so the presenter cannot be reused.
     */
    public void detach() {
        mView = null;
        mDisposables.dispose();
    }
}
