/*
 * Binds RegisterEnterPwdActivity's five views into fields and sends its three clickable views to
 * target.onViewClicked through debounced listeners. unbind sets those five fields back to null.
 */
package com.android.app.rego.usercenter.view.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

public class RegisterEnterPwdActivity$$ViewBinder<T extends RegisterEnterPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_text, "field 'topText'");
    target.topText = finder.castView(view, R.id.top_text, "field 'topText'");
    view = finder.findRequiredView(source, R.id.tv_phone_text, "field 'tvPhoneText'");
    target.tvPhoneText = finder.castView(view, R.id.tv_phone_text, "field 'tvPhoneText'");
    view = finder.findRequiredView(source, R.id.tv_code_text, "field 'tvCodeText'");
    target.tvCodeText = finder.castView(view, R.id.tv_code_text, "field 'tvCodeText'");
    // The et_login_code id is the one bound into etPassword.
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
    // iv_back and ll_pwd are only click targets and have no fields, so unbind does not touch them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fields in the same set that bind assigned; the listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.topText = null;
    target.tvPhoneText = null;
    target.tvCodeText = null;
    target.etPassword = null;
    target.tvSure = null;
  }
}
