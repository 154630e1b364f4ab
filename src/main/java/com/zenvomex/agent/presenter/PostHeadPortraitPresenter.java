/*
 * Uploads an avatar in two steps. postHeader sends the image through saveHeaerPortrait and passes
 * the reply to refreshuserPoststatus, and postHeaderH sends the profile update through
 * saveHederPortraitH. Both requests run on the io scheduler with callbacks on the main thread and
 * register their Disposable with addDisposable. Failures become a toast from ExceptionHandler.
 */
package com.zenvomex.agent.presenter;

import android.app.Activity;

import com.zenvomex.agent.base.BasePresenter;
import com.zenvomex.agent.contract.PostHeadPortraitContract;
import com.zenvomex.agent.data.GlobalTemplate;
import com.zenvomex.agent.data.PostHeaderData;
import com.zenvomex.agent.request.API;
import com.zenvomex.agent.request.ExceptionHandler;
import com.zenvomex.agent.request.RequestManager;
import com.zenvomex.agent.request.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the avatar upload: the image, then the profile update with its URL.
 */
public class PostHeadPortraitPresenter extends BasePresenter<PostHeadPortraitContract.View> implements PostHeadPortraitContract.Presenter {

    public PostHeadPortraitPresenter(Activity activity, PostHeadPortraitContract.View view) {
        super(activity, view);
    }

    /**
     * The upload's reply decides about the loading dialog (it may start the second step), so only
     * a failure stops it here.
     */
    @Override
    public void postHeader(Map map) {
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).saveHeaerPortrait(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<PostHeaderData>() {
                    @Override
                    public void accept(PostHeaderData result) throws Exception {
                        // Success does not stop loading, so the dialog carries on into the second
                        // step if the view starts it.
                        if (mView != null)
                            mView.refreshuserPoststatus(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (mView != null) {
                            mView.showToast(ExceptionHandler.handleException(e));
                            // With no doFinally on this chain, the error path must close the
                            // dialog itself.
                            mView.stopLoading();
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void postHeaderH(Map map) {
        // The raw map goes straight to the request; nothing here checks it.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).saveHederPortraitH(map)
                .compose(RequestManager.applyIoSchedulers())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (mView != null)
                            mView.stopLoading();
                    }
                })
                .subscribe(new Consumer<GlobalTemplate>() {
                    @Override
                    public void accept(GlobalTemplate result) throws Exception {
                        // The second reply reuses refreshuserPoststatus, here with a
                        // GlobalTemplate instead of a PostHeaderData.
                        if (mView != null)
                            mView.refreshuserPoststatus(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (mView != null)
                            mView.showToast(ExceptionHandler.handleException(e));
                    }
                });
        addDisposable(disposable);
    }
}
