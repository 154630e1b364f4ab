/*
 * Binds four required views of a UserCollectionJobFragment: bind looks each one up in the source
 * by resource id and casts it into the matching target field, and unbind sets the same four fields
 * back to null.
 */
package com.zenvomex.agent.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenvomex.agent.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class UserCollectionJobFragment$$ViewBinder<T extends UserCollectionJobFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source, and the quoted field name is
    // used to describe the failure.
    view = finder.findRequiredView(source, R.id.twinkling_refreshlayout, "field 'mTwinklingRefreshlayout'");
    target.mTwinklingRefreshlayout = finder.castView(view, R.id.twinkling_refreshlayout, "field 'mTwinklingRefreshlayout'");
    view = finder.findRequiredView(source, R.id.rv_user_collection, "field 'mRvUserCollection'");
    target.mRvUserCollection = finder.castView(view, R.id.rv_user_collection, "field 'mRvUserCollection'");
    view = finder.findRequiredView(source, R.id.lin_empty_view, "field 'mLinEmptyView'");
    target.mLinEmptyView = finder.castView(view, R.id.lin_empty_view, "field 'mLinEmptyView'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'mRlBack'");
    target.mRlBack = finder.castView(view, R.id.rl_back, "field 'mRlBack'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field means the fragment holds no views after unbind, so each field
    // must be rebound before it is used again.
    target.mTwinklingRefreshlayout = null;
    target.mRvUserCollection = null;
    target.mLinEmptyView = null;
    target.mRlBack = null;
  }
}
