/*
 * Connects PerfectingPersonalDataFragment's views for ButterKnife. bind looks up eleven required
 * views by ID and casts them into the fragment's fields. It also attaches debounced click
 * listeners to the submit button, the avatar image and the close area. All three forward to the
 * single onViewClicked method, which switches on the view ID. unbind clears the same eleven
 * fields. The close area is never stored in a field, so it needs no clearing.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class PerfectingPersonalDataFragment$$ViewBinder<T extends PerfectingPersonalDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the ID.
    // castView checks the view against the field's declared type.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.edtNikeName = finder.castView(finder.findRequiredView(source, R.id.edt_nike_name, "field 'edtNikeName'"), R.id.edt_nike_name, "field 'edtNikeName'");
    target.edtQq = finder.castView(finder.findRequiredView(source, R.id.edt_qq, "field 'edtQq'"), R.id.edt_qq, "field 'edtQq'");
    target.edtWx = finder.castView(finder.findRequiredView(source, R.id.edt_wx, "field 'edtWx'"), R.id.edt_wx, "field 'edtWx'");
    target.edtInputIntroduction = finder.castView(finder.findRequiredView(source, R.id.edt_input_introduction, "field 'edtInputIntroduction'"), R.id.edt_input_introduction, "field 'edtInputIntroduction'");
    target.tvSy = finder.castView(finder.findRequiredView(source, R.id.tv_sy, "field 'tvSy'"), R.id.tv_sy, "field 'tvSy'");
    // One lookup serves both the field and the listener, because this ID is bound as a field and
    // also as an onViewClicked target.
    view = finder.findRequiredView(source, R.id.btn_sumbit, "field 'btnSumbit' and method 'onViewClicked'");
    target.btnSumbit = finder.castView(view, R.id.btn_sumbit, "field 'btnSumbit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserId = finder.castView(finder.findRequiredView(source, R.id.tv_user_id, "field 'tvUserId'"), R.id.tv_user_id, "field 'tvUserId'");
    target.imgUserGender = finder.castView(finder.findRequiredView(source, R.id.img_user_gender, "field 'imgUserGender'"), R.id.img_user_gender, "field 'imgUserGender'");
    view = finder.findRequiredView(source, R.id.img_user_avatar, "field 'imgUserAvatar' and method 'onViewClicked'");
    target.imgUserAvatar = finder.castView(view, R.id.img_user_avatar, "field 'imgUserAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_close is bound only as a click target, so its view is looked up but not kept in a field.
    view = finder.findRequiredView(source, R.id.fl_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the fragment's references to the views. The click listeners stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.edtNikeName = null;
    target.edtQq = null;
    target.edtWx = null;
    target.edtInputIntroduction = null;
    target.tvSy = null;
    target.btnSumbit = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.imgUserGender = null;
    target.imgUserAvatar = null;
  }
}
