/*
 * Gives each screen fragment a common lifecycle. onAttach caches the host activity, onCreate tries
 * EventBus registration, and onCreateView inflates and binds the layout, creates the presenter and
 * calls initView. A one-shot lazy hook can be triggered from onActivityCreated, onHiddenChanged or
 * setUserVisibleHint, all routed through lazyInit, whose flag allows a single call. start and
 * onBackPressedSupport work with BaseMvpActivity.onBackPressedSupport, which asks the top visible
 * fragment before popping the stack. onDestroy undoes the registration and detaches the presenter.
 */
package com.zenvomex.agent.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zenvomex.agent.ui.activity.LoginActivity;
import com.zenvomex.agent.util.AbSharedUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;

/**
 * Base fragment: inflates and binds the layout, creates the presenter, and offers the
 * Fragmentation-style members the screens use (_mActivity, onLazyInitView, start, back handling).
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {

    protected FragmentActivity _mActivity;
    protected Activity mContext;
    protected P mPresenter;
    /**
     * This flag is set the first time lazyInit runs and is never reset in this class, so
     * onLazyInitView runs at most once per fragment instance.
     */
    private boolean mLazyDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; any other Context makes this cast throw
        // ClassCastException.
        _mActivity = (FragmentActivity) context;
        mContext = _mActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // no @Subscribe method in this class
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 yields no view, so binding, presenter creation and initView are all
        // skipped. With getView() null, the hidden and visibility callbacks also skip lazyInit.
        if (getLayoutId() == 0) {
            return null;
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // This runs on each view creation, so a recreated view gets a new presenter from
        // getPresenter.
        mPresenter = getPresenter();
        initView(view);
        return view;
    }

    protected abstract int getLayoutId();

    protected P getPresenter() {
        return null;
    }

    public void initView(View view) {
    }

    /**
     * Called once, the first time the fragment is visible.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a fragment that is neither hidden nor marked invisible starts here; a fragment
        // added hidden waits for onHiddenChanged(false) instead.
        if (!isHidden() && getUserVisibleHint()) {
            lazyInit(savedInstanceState);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The view check keeps the lazy hook from running before onCreateView has produced a view.
        if (!hidden && getView() != null) {
            lazyInit(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before the view exists; in that case onActivityCreated
        // picks up the lazy init later.
        if (isVisibleToUser && getView() != null) {
            lazyInit(null);
        }
    }

    private void lazyInit(Bundle savedInstanceState) {
        if (!mLazyDone) {
            mLazyDone = true;
            onLazyInitView(savedInstanceState);
        }
    }

    /**
     * Returns true when the fragment handled back itself.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Shows the fragment over this one in the same container; back returns here.
     */
    public void start(Fragment fragment) {
        // getId() is the container this fragment sits in, so the new fragment goes in the same
        // place. addToBackStack makes the hide-and-add one entry that a pop reverses, showing this
        // fragment again. commit runs asynchronously.
        getFragmentManager().beginTransaction().hide(this).add(getId(), fragment).addToBackStack(null).commit();
    }

    protected void hideSoftInput() {
        // The focused view is preferred because it owns the window token the keyboard is attached
        // to.
        View view = _mActivity.getCurrentFocus() != null ? _mActivity.getCurrentFocus() : getView();
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void ToastUtil(String msg) {
        Toast.makeText(_mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the stored login and opens the login screen; finish also closes this activity.
     */
    public void toLogin(boolean finish) {
        // Login data is cleared by overwriting both keys with empty strings rather than removing
        // them.
        AbSharedUtil.putString(_mActivity, "token", "");
        AbSharedUtil.putString(_mActivity, "YLJJRID", "");
        startActivity(new Intent(_mActivity, LoginActivity.class));
        if (finish) {
            _mActivity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same isRegistered guard as in BaseMvpActivity is needed because registration in
        // onCreate may have failed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }
}
