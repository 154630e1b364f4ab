/*
 * Provides the shared setup and teardown for the app's MVP screens. onCreate passes the activity
 * to AppManager, inflates the layout from getLayoutId, binds views, asks the subclass for its
 * presenter and tries EventBus registration, and only then calls initViewAndData, so subclass
 * setup sees bound views and a presenter. onDestroy unregisters, detaches the presenter and hands
 * the activity back to AppManager. Back presses go first to the topmost visible BaseMvpFragment,
 * and only then to the back stack or finish.
 */
package com.zenvomex.agent.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.zenvomex.agent.util.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.util.List;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base activity: sets the layout, binds views, creates the presenter, registers subscribers with
 * EventBus, and hosts fragments with the Fragmentation-style back handling the screens expect.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity {

    protected Activity mContext;
    protected P mPresenter;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView because it looks up views in the layout just
        // inflated.
        ButterKnife.bind(this);
        // The presenter is requested after binding, so a subclass's getPresenter can already use
        // bound views; the default is null, which onDestroy allows for.
        mPresenter = getPresenter();
        try {
            // Registration happens before initViewAndData, so subscribers are already active while
            // subclass setup runs.
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // no @Subscribe method in this class
        }
        initViewAndData(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected P getPresenter() {
        return null;
    }

    protected void initViewAndData(Bundle savedInstanceState) {
    }

    public void ToastUtil(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void loadRootFragment(int containerId, Fragment fragment) {
        // commitNow adds the fragment at once and without a back stack entry, so a back press with
        // only this root fragment present finishes the activity instead of removing it.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitNow();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Lets the top visible fragment handle back first; otherwise pops a started fragment or
     * finishes the activity.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            // Walks from the last-added fragment downward, so the most recently added visible
            // BaseMvpFragment is asked first. The loop stops at the first match whether or not
            // that fragment consumed back, so at most one fragment is asked.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment f = fragments.get(i);
                if (f instanceof BaseMvpFragment && f.isAdded() && !f.isHidden()) {
                    if (((BaseMvpFragment) f).onBackPressedSupport()) {
                        return;
                    }
                    break;
                }
            }
        }
        // A back stack entry exists, for example, after BaseMvpFragment.start; popping it reverses
        // that hide-and-add, and with no entries the activity closes.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This check is needed because registration may have been skipped in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detach();
        }
        AppManager.getAppManager().finishActivity(this);
    }
}
