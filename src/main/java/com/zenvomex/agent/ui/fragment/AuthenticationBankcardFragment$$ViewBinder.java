/*
 * Binds the bank card check fragment's title, card type, phone field and next button by id. Taps
 * on next and on the close area go to onViewClicked through debouncing listeners. unbind nulls the
 * four stored fields.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class AuthenticationBankcardFragment$$ViewBinder<T extends AuthenticationBankcardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tv_cardtype = finder.castView(finder.findRequiredView(source, R.id.tv_cardtype, "field 'tv_cardtype'"), R.id.tv_cardtype, "field 'tv_cardtype'");
    target.et_phone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
    View view;
    // Next is stored and given its listener from one lookup; attaching the listener makes it
    // clickable, which the fragment undoes until a valid phone number is typed.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_close gets only a listener and no field.
    view = finder.findRequiredView(source, R.id.fl_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tv_cardtype = null;
    target.et_phone = null;
    target.tv_next = null;
  }
}
