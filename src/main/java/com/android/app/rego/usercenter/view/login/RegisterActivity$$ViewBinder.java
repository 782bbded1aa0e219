/*
 * Binds RegisterActivity's views to its fields and sends its clicks to one handler. bind looks up
 * each required view by id in source and casts it into the matching field on target. It gives the
 * clickable views debounced listeners that all call target.onViewClicked, which then switches on
 * the clicked view's id. unbind sets the six fields back to null but leaves the listeners on the
 * views. bind must run after the layout exists, because findRequiredView fails when an id is
 * absent.
 */
package com.android.app.rego.usercenter.view.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'etTelephone'");
    target.etTelephone = finder.castView(view, R.id.et_telephone, "field 'etTelephone'");
    // tv_get_message is both a bound field and a click target, so the same view is cast into
    // tvGetMessage and also gets a listener.
    view = finder.findRequiredView(source, R.id.tv_get_message, "field 'tvGetMessage' and method 'onViewClicked'");
    target.tvGetMessage = finder.castView(view, R.id.tv_get_message, "field 'tvGetMessage'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The et_login_pwd id is the one bound into etVerificationCode.
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etVerificationCode'");
    target.etVerificationCode = finder.castView(view, R.id.et_login_pwd, "field 'etVerificationCode'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login_bottom, "field 'llLoginBottom'");
    target.llLoginBottom = finder.castView(view, R.id.ll_login_bottom, "field 'llLoginBottom'");
    view = finder.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin'");
    target.tvToLogin = finder.castView(view, R.id.tv_to_login, "field 'tvToLogin'");
    // iv_back, ll_phone and ll_pwd have no field and only get a listener, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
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
   * Clears only the fields that bind assigned. Listeners set on the views stay until the views
   * themselves are dropped.
   */
  @Override
  public void unbind(T target) {
    target.etTelephone = null;
    target.tvGetMessage = null;
    target.etVerificationCode = null;
    target.tvSure = null;
    target.llLoginBottom = null;
    target.tvToLogin = null;
  }
}
