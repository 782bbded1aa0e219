/*
 * Wires a BindMobileActivity to its layout: bind looks up each required view by id, casts it to
 * the field's type and stores it, and unbind clears the same five fields. The phone and code
 * inputs, the get-code and confirm labels and the bottom container are bound. Only the two labels
 * get click handling, and both go to the one onViewClicked method, which then switches on the view
 * id.
 */
package com.android.app.rego.usercenter.view.info;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

public class BindMobileActivity$$ViewBinder<T extends BindMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.et_telephone, "field 'etLoginPhone'");
    target.etLoginPhone = finder.castView(view, R.id.et_telephone, "field 'etLoginPhone'");
    view = finder.findRequiredView(source, R.id.tv_get_message, "field 'tvGetMessage' and method 'onViewClicked'");
    target.tvGetMessage = finder.castView(view, R.id.tv_get_message, "field 'tvGetMessage'");
    // DebouncingOnClickListener filters out rapid repeated taps before it passes the tapped view
    // on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  }

  @Override
  public void unbind(T target) {
    target.etLoginPhone = null;
    target.tvGetMessage = null;
    target.etVerificationCode = null;
    target.tvSure = null;
    target.llLoginBottom = null;
  }
}
