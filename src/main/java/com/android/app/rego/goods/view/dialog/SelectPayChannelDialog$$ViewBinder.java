/*
 * Binds the pay-channel dialog's five views to its fields and sends taps on the close icon and on
 * both channel rows to its onViewClicked method. unbind clears the same five fields. Each lookup
 * is a required one, so bind fails if any of these ids is missing from source.
 */
package com.android.app.rego.goods.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

public class SelectPayChannelDialog$$ViewBinder<T extends SelectPayChannelDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivCloseDialog' and method 'onViewClicked'");
    target.ivCloseDialog = finder.castView(view, R.id.iv_close, "field 'ivCloseDialog'");
    // ButterKnife's debouncing listener ignores a click that arrives before it re-enables itself,
    // so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The check-mark images get no listener, so only the two rows and the close icon react to
    // taps.
    target.ivAliPaySelected = finder.castView(finder.findRequiredView(source, R.id.iv_pay_ali_selected, "field 'ivAliPaySelected'"), R.id.iv_pay_ali_selected, "field 'ivAliPaySelected'");
    view = finder.findRequiredView(source, R.id.v_pay_ali, "field 'vAliPay' and method 'onViewClicked'");
    target.vAliPay = finder.castView(view, R.id.v_pay_ali, "field 'vAliPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivWeChatPaySelected = finder.castView(finder.findRequiredView(source, R.id.iv_pay_wechat_selected, "field 'ivWeChatPaySelected'"), R.id.iv_pay_wechat_selected, "field 'ivWeChatPaySelected'");
    view = finder.findRequiredView(source, R.id.v_pay_wechat, "field 'vWeChatPay' and method 'onViewClicked'");
    target.vWeChatPay = finder.castView(view, R.id.v_pay_wechat, "field 'vWeChatPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields only drops the dialog's references to the views; the listeners set in
    // bind stay on the views.
    target.ivCloseDialog = null;
    target.ivAliPaySelected = null;
    target.vAliPay = null;
    target.ivWeChatPaySelected = null;
    target.vWeChatPay = null;
  }
}
