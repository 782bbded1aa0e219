/*
 * Binds the required iv_background view into SplashActivity's ivBackground field, and unbind sets
 * that field back to null.
 */
package com.android.app.rego.usercenter.view.login;

import android.view.View;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, R.id.iv_background, "field 'ivBackground'");
  }

  @Override
  public void unbind(T target) {
    target.ivBackground = null;
  }
}
