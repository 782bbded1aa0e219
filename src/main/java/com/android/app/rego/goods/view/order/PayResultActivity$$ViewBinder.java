/*
 * Binds the four result views of PayResultActivity: it looks up each id in the source, casts the
 * view to its field's type and assigns it. unbind sets the same four fields back to null.
 */
package com.android.app.rego.goods.view.order;

import android.view.View;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All four lookups are required, so a layout missing any of these ids fails at bind time with
    // the quoted field name.
    view = finder.findRequiredView(source, R.id.tv_pay_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_pay_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tv_pay_result_btn, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.tv_pay_result_btn, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.icon_pay_result, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.icon_pay_result, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_pay_result_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_pay_result_desc, "field 'tvDesc'");
  }

  @Override
  public void unbind(T target) {
    target.tvResult = null;
    target.btnPay = null;
    target.ivIcon = null;
    target.tvDesc = null;
  }
}
