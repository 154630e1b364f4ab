/*
 * Presenter for the agent's money screen. It loads the commission account details, fetches the
 * result for the bind-card step, and submits a withdrawal to the bank card. Each method sends the
 * caller's map unchanged as query parameters to the main API host through Retrofit and switches
 * threads via RequestManager.applyIoSchedulers(). It then reports the result to the matching
 * refresh method on the view, or shows a toast on failure. Subscriptions are kept with
 * BasePresenter through addDisposable, and the view reference mView is the only state the methods
 * share.
 */
package com.zenvomex.agent.presenter;

import android.app.Activity;

import com.zenvomex.agent.base.BasePresenter;
import com.zenvomex.agent.contract.UserMoneyContract;
import com.zenvomex.agent.data.CashWithdrawalResult;
import com.zenvomex.agent.data.GotoBindCardResult;
import com.zenvomex.agent.data.UserMoneyModel;
import com.zenvomex.agent.request.API;
import com.zenvomex.agent.request.ApiService;
import com.zenvomex.agent.request.ExceptionHandler;
import com.zenvomex.agent.request.RequestManager;
import com.zenvomex.agent.request.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class UserMoneyPresenter extends BasePresenter<UserMoneyContract.View> implements UserMoneyContract.Presenter {

    public UserMoneyPresenter(Activity activity, UserMoneyContract.View view) {
        super(activity, view);
    }

    /**
     * Loads commission data for the agent named in the map. The map's keys must match what the
     * server expects, because they are forwarded as they are.
     */
    @Override
    public void getCommissionByAgentId(Map<String, String> map) {
        ApiService apiService = RetrofitClient.getApiService(API.APPSERVERVERSION);
        Disposable disposable = apiService.getCommissionByAgentId(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<UserMoneyModel>() {
                    @Override
                    public void accept(UserMoneyModel userMoneyModel) throws Exception {
                        // Delivery depends only on a view being held; the model itself is passed
                        // on exactly as the service emitted it.
                        if (mView != null) {
                            mView.refreshCommissionByAgentId(userMoneyModel);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (mView != null) {
                            mView.showToast(ExceptionHandler.handleException(e));
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Fetches the bind-card step result and relays it to refreshGotoBindcardFragment; this method
     * makes no decision based on its content.
     */
    @Override
    public void goToBindcardFragment(Map<String, String> map) {
        ApiService apiService = RetrofitClient.getApiService(API.APPSERVERVERSION);
        Disposable disposable = apiService.gotoBindBankCard(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<GotoBindCardResult>() {
                    @Override
                    public void accept(GotoBindCardResult gotoBindCardResult) throws Exception {
                        if (mView != null) {
                            mView.refreshGotoBindcardFragment(gotoBindCardResult);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (mView != null) {
                            mView.showToast(ExceptionHandler.handleException(e));
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Each call subscribes anew and so issues a separate withdrawal request; repeated calls are
     * not merged here.
     */
    @Override
    public void getMoneyToBankCard(Map<String, String> map) {
        ApiService apiService = RetrofitClient.getApiService(API.APPSERVERVERSION);
        Disposable disposable = apiService.getMoneyToBankCard(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<CashWithdrawalResult>() {
                    @Override
                    public void accept(CashWithdrawalResult cashWithdrawalResult) throws Exception {
                        if (mView != null) {
                            mView.refreshMoneyToBankCard(cashWithdrawalResult);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (mView != null) {
                            // Network, HTTP and response-parsing failures all end here as a toast
                            // produced through ExceptionHandler.
                            mView.showToast(ExceptionHandler.handleException(e));
                        }
                    }
                });
        addDisposable(disposable);
    }

}
