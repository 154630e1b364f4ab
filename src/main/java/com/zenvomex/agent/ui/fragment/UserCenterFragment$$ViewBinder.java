/*
 * Connects UserCenterFragment's seven view fields to the layout and sends clicks on six rows to
 * its onViewClicked handler. The sex and job rows are both stored and clickable. The text views
 * are stored only. The save, phone, school and back rows only get listeners, and unbind clears
 * just the stored fields.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so each id must be present in the layout passed as source, or
    // bind fails with the quoted field description.
    target.mEdtUserName = finder.castView(finder.findRequiredView(source, R.id.edt_user_name, "field 'mEdtUserName'"), R.id.edt_user_name, "field 'mEdtUserName'");
    target.mTvUserSex = finder.castView(finder.findRequiredView(source, R.id.tv_user_sex, "field 'mTvUserSex'"), R.id.tv_user_sex, "field 'mTvUserSex'");
    // The description names both the field and the method, so a missing rl_user_sex reports both
    // uses in its failure message.
    view = finder.findRequiredView(source, R.id.rl_user_sex, "field 'mRlUserSex' and method 'onViewClicked'");
    target.mRlUserSex = finder.castView(view, R.id.rl_user_sex, "field 'mRlUserSex'");
    // The debouncing listener suppresses a second click until the main thread has processed the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserJob = finder.castView(finder.findRequiredView(source, R.id.tv_user_job, "field 'mTvUserJob'"), R.id.tv_user_job, "field 'mTvUserJob'");
    view = finder.findRequiredView(source, R.id.rl_user_job, "field 'mRlUserJob' and method 'onViewClicked'");
    target.mRlUserJob = finder.castView(view, R.id.rl_user_job, "field 'mRlUserJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserPhone = finder.castView(finder.findRequiredView(source, R.id.tv_user_phone, "field 'mTvUserPhone'"), R.id.tv_user_phone, "field 'mTvUserPhone'");
    target.mTvUserSchool = finder.castView(finder.findRequiredView(source, R.id.tv_user_school, "field 'mTvUserSchool'"), R.id.tv_user_school, "field 'mTvUserSchool'");
    // rl_save has no backing field, so only a click listener is attached. The same holds for
    // rl_user_phone, rl_user_school and rl_back below.
    view = finder.findRequiredView(source, R.id.rl_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_school, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all seven stored references. Listeners on the views and the fragment's own dialogPlus
   * are left as they are.
   */
  @Override public void unbind(T target) {
    target.mEdtUserName = null;
    target.mTvUserSex = null;
    target.mRlUserSex = null;
    target.mTvUserJob = null;
    target.mRlUserJob = null;
    target.mTvUserPhone = null;
    target.mTvUserSchool = null;
  }
}
