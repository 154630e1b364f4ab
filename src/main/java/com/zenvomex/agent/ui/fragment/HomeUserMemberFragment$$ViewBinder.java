/*
 * Connects the views of an inflated home member layout to a HomeUserMemberFragment and routes
 * their clicks back to it. bind runs first: it looks up each view by resource id, stores it in the
 * matching fragment field, and gives the clickable ones a listener that calls the fragment's
 * single onViewClicked handler. unbind later clears the stored fields so the fragment no longer
 * holds the old view tree. The fragment's own @Bind and @OnClick annotations list the same ids, so
 * any change there has to match here.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

/**
 * T is bounded to HomeUserMemberFragment so bind can write the fragment's package-private view
 * fields and call onViewClicked without casting.
 */
public class HomeUserMemberFragment$$ViewBinder<T extends HomeUserMemberFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by castView, which casts the found view to the declared type of the
    // field. A layout element of the wrong class fails here rather than later when the fragment
    // uses the field.
    view = finder.findRequiredView(source, R.id.twinkling_refreshlayout, "field 'twinklingRefreshLayout'");
    target.twinklingRefreshLayout = finder.castView(view, R.id.twinkling_refreshlayout, "field 'twinklingRefreshLayout'");
    // The description names both the field and the method because this id is also wired to a click
    // listener in the next steps.
    view = finder.findRequiredView(source, R.id.rl_user, "field 'rlUser' and method 'onViewClicked'");
    target.rlUser = finder.castView(view, R.id.rl_user, "field 'rlUser'");
    // DebouncingOnClickListener drops a repeat click that comes before it re-enables itself, so a
    // double tap does not start two screens. The fragment also runs its own fast double click
    // check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button uses the same handler as the layouts; onViewClicked tells the sources apart by
    // view id.
    view = finder.findRequiredView(source, R.id.btn_open_start, "field 'btnOpenStart' and method 'onViewClicked'");
    target.btnOpenStart = finder.castView(view, R.id.btn_open_start, "field 'btnOpenStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Count and label text views are only stored, with no listener; the fragment fills them when
    // the statistics come back.
    view = finder.findRequiredView(source, R.id.tv_interview_number, "field 'tvInterviewNumber'");
    target.tvInterviewNumber = finder.castView(view, R.id.tv_interview_number, "field 'tvInterviewNumber'");
    view = finder.findRequiredView(source, R.id.tv_people, "field 'tvPeople'");
    target.tvPeople = finder.castView(view, R.id.tv_people, "field 'tvPeople'");
    view = finder.findRequiredView(source, R.id.rl_interview, "field 'rlInterview' and method 'onViewClicked'");
    target.rlInterview = finder.castView(view, R.id.rl_interview, "field 'rlInterview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pre_arrival_number, "field 'tvPreArrivalNumber'");
    target.tvPreArrivalNumber = finder.castView(view, R.id.tv_pre_arrival_number, "field 'tvPreArrivalNumber'");
    view = finder.findRequiredView(source, R.id.tv_people_one, "field 'tvPeopleOne'");
    target.tvPeopleOne = finder.castView(view, R.id.tv_people_one, "field 'tvPeopleOne'");
    view = finder.findRequiredView(source, R.id.rl_pre_arrival, "field 'rlPreArrival' and method 'onViewClicked'");
    target.rlPreArrival = finder.castView(view, R.id.rl_pre_arrival, "field 'rlPreArrival'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_incumbency_number, "field 'tvIncumbencyNumber'");
    target.tvIncumbencyNumber = finder.castView(view, R.id.tv_incumbency_number, "field 'tvIncumbencyNumber'");
    view = finder.findRequiredView(source, R.id.tv_people_two, "field 'tvPeopleTwo'");
    target.tvPeopleTwo = finder.castView(view, R.id.tv_people_two, "field 'tvPeopleTwo'");
    view = finder.findRequiredView(source, R.id.rl_incumbency, "field 'rlIncumbency' and method 'onViewClicked'");
    target.rlIncumbency = finder.castView(view, R.id.rl_incumbency, "field 'rlIncumbency'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_member_number, "field 'tvMemberNumber'");
    target.tvMemberNumber = finder.castView(view, R.id.tv_member_number, "field 'tvMemberNumber'");
    view = finder.findRequiredView(source, R.id.tv_people_four, "field 'tvPeopleFour'");
    target.tvPeopleFour = finder.castView(view, R.id.tv_people_four, "field 'tvPeopleFour'");
    view = finder.findRequiredView(source, R.id.rl_my_member, "field 'rlMyMember' and method 'onViewClicked'");
    target.rlMyMember = finder.castView(view, R.id.rl_my_member, "field 'rlMyMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The content layout and the nested scroll view are stored for layout use; the fragment hands
    // the scroll view to the refresh layout as its target.
    view = finder.findRequiredView(source, R.id.lin_content, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.lin_content, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.nest_scrollview, "field 'nest_scrollview'");
    target.nest_scrollview = finder.castView(view, R.id.nest_scrollview, "field 'nest_scrollview'");
    // These five text views hold the per-stage order counts that the fragment sets in
    // refreshMemberData.
    view = finder.findRequiredView(source, R.id.tv_newnum, "field 'tv_newnum'");
    target.tv_newnum = finder.castView(view, R.id.tv_newnum, "field 'tv_newnum'");
    view = finder.findRequiredView(source, R.id.tv_waitenum, "field 'tv_waitenum'");
    target.tv_waitenum = finder.castView(view, R.id.tv_waitenum, "field 'tv_waitenum'");
    view = finder.findRequiredView(source, R.id.tv_enternum, "field 'tv_enternum'");
    target.tv_enternum = finder.castView(view, R.id.tv_enternum, "field 'tv_enternum'");
    view = finder.findRequiredView(source, R.id.tv_vaultnum, "field 'tv_vaultnum'");
    target.tv_vaultnum = finder.castView(view, R.id.tv_vaultnum, "field 'tv_vaultnum'");
    view = finder.findRequiredView(source, R.id.tv_waite_enternum, "field 'tv_waite_enternum'");
    target.tv_waite_enternum = finder.castView(view, R.id.tv_waite_enternum, "field 'tv_waite_enternum'");
    // The resume filter rows are custom MyPersonItem views; each one is stored and also made
    // clickable.
    view = finder.findRequiredView(source, R.id.item_nosuitablejob, "field 'item_nosuitablejob' and method 'onViewClicked'");
    target.item_nosuitablejob = finder.castView(view, R.id.item_nosuitablejob, "field 'item_nosuitablejob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_noleave, "field 'item_noleave' and method 'onViewClicked'");
    target.item_noleave = finder.castView(view, R.id.item_noleave, "field 'item_noleave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_nofindjob, "field 'item_nofindjob' and method 'onViewClicked'");
    target.item_nofindjob = finder.castView(view, R.id.item_nofindjob, "field 'item_nofindjob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_ready_leave, "field 'item_ready_leave' and method 'onViewClicked'");
    target.item_ready_leave = finder.castView(view, R.id.item_ready_leave, "field 'item_ready_leave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The all-resumes row is bound last among the items, but its click is handled the same way as
    // the other four rows.
    view = finder.findRequiredView(source, R.id.item_allresume, "field 'item_allresume' and method 'onViewClicked'");
    target.item_allresume = finder.castView(view, R.id.item_allresume, "field 'item_allresume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five row containers from here down get only a click listener and no field, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_newpost, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_waite, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_enter, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_vaultout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All sixteen listeners call the same onViewClicked, matching the sixteen ids in the
    // fragment's @OnClick list.
    view = finder.findRequiredView(source, R.id.ll_waite_enter, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null, twenty-seven in all, so a fragment whose
   * view was destroyed does not keep the old views alive. The click listeners stay on the views
   * themselves, and the views are reached only through the layout after this point.
   */
  @Override
  public void unbind(T target) {
    // The order of these assignments does not matter; each one only drops a reference.
    target.twinklingRefreshLayout = null;
    target.rlUser = null;
    target.btnOpenStart = null;
    target.tvInterviewNumber = null;
    target.tvPeople = null;
    target.rlInterview = null;
    target.tvPreArrivalNumber = null;
    target.tvPeopleOne = null;
    target.rlPreArrival = null;
    target.tvIncumbencyNumber = null;
    target.tvPeopleTwo = null;
    target.rlIncumbency = null;
    target.tvMemberNumber = null;
    target.tvPeopleFour = null;
    target.rlMyMember = null;
    target.linearLayout = null;
    target.nest_scrollview = null;
    target.tv_newnum = null;
    target.tv_waitenum = null;
    target.tv_enternum = null;
    target.tv_vaultnum = null;
    target.tv_waite_enternum = null;
    target.item_nosuitablejob = null;
    target.item_noleave = null;
    target.item_nofindjob = null;
    target.item_ready_leave = null;
    // Last of the field resets; after this, using any bound field before the next bind results in
    // a NullPointerException.
    target.item_allresume = null;
  }
}
