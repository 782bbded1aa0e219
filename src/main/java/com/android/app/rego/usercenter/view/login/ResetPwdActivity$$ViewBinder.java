/*
 * Binds ResetPwdActivity's six views into fields. It gives tv_sure and tv_to_login debounced
 * listeners that both call target.onViewClicked, and unbind sets all six fields back to null.
 */
package com.android.app.rego.usercenter.view.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_text, "field 'topText'");
    target.topText = finder.castView(view, R.id.top_text, "field 'topText'");
    view = finder.findRequiredView(source, R.id.tv_phone_text, "field 'tvPhoneText'");
    target.tvPhoneText = finder.castView(view, R.id.tv_phone_text, "field 'tvPhoneText'");
    view = finder.findRequiredView(source, R.id.tv_code_text, "field 'tvCodeText'");
    target.tvCodeText = finder.castView(view, R.id.tv_code_text, "field 'tvCodeText'");
    view = finder.findRequiredView(source, R.id.et_login_code, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_login_code, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_to_login is bound to the field tvLogin and is also a click target.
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
   * Clears all six fields; the click listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.topText = null;
    target.tvPhoneText = null;
    target.tvCodeText = null;
    target.etPassword = null;
    target.tvSure = null;
    target.tvLogin = null;
  }
}
