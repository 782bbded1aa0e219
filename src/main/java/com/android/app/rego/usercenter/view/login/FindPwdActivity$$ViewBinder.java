/*
 * Wires FindPwdActivity's view fields and clicks. bind looks up each id in source and casts the
 * view to the field's type, and unbind nulls the same five fields. findRequiredView fails with the
 * quoted description when an id is missing, so every id here must exist in the activity's layout.
 */
package com.android.app.rego.usercenter.view.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone_text, "field 'tvPhoneText'");
    target.tvPhoneText = finder.castView(view, R.id.tv_phone_text, "field 'tvPhoneText'");
    view = finder.findRequiredView(source, R.id.et_login_code, "field 'etLoginCode'");
    target.etLoginCode = finder.castView(view, R.id.et_login_code, "field 'etLoginCode'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    // Both clickable views forward to the single onViewClicked, which tells them apart by view id.
    // The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_code_text, "field 'tvCodeText'");
    target.tvCodeText = finder.castView(view, R.id.tv_code_text, "field 'tvCodeText'");
    view = finder.findRequiredView(source, R.id.tv_to_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = finder.castView(view, R.id.tv_to_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fields only; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvPhoneText = null;
    target.etLoginCode = null;
    target.tvSure = null;
    target.tvCodeText = null;
    target.tvLogin = null;
  }
}
