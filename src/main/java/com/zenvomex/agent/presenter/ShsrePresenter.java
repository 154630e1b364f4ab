/*
 * Reports a share to the server through getShareData and passes the ShareBean reply to the view's
 * refreshShareStatus. The request runs on the io scheduler with the callback on the main thread,
 * and a failure becomes a toast from ExceptionHandler.
 */
package com.zenvomex.agent.presenter;

import android.app.Activity;

import com.zenvomex.agent.base.BasePresenter;
import com.zenvomex.agent.contract.ShareContract;
import com.zenvomex.agent.data.ShareBean;
import com.zenvomex.agent.request.API;
import com.zenvomex.agent.request.ExceptionHandler;
import com.zenvomex.agent.request.RequestManager;
import com.zenvomex.agent.request.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter that records a share.
 */
public class ShsrePresenter extends BasePresenter<ShareContract.View> implements ShareContract.Presenter {

    public ShsrePresenter(Activity activity, ShareContract.View view) {
        super(activity, view);
    }

    @Override
    public void shareInfo(Map<String, String> map) {
        // There is no stopLoading call on either path, unlike the upload presenters.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).getShareData(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<ShareBean>() {
                    @Override
                    public void accept(ShareBean result) throws Exception {
                        // The callback can run when mView is null, hence the check on both paths.
                        if (mView != null)
                            mView.refreshShareStatus(result);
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
