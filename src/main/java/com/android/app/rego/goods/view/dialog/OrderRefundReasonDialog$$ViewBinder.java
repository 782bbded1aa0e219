/*
 * Looks up the dialog's three views by id from the source and stores them in the target's fields;
 * the size text and the close icon also get click listeners. Both listeners are
 * DebouncingOnClickListener, which drops a click that follows another too quickly, and both pass
 * the clicked view to onViewClicked so it can branch on the id. findRequiredView throws when an id
 * is missing from the inflated layout.
 */
package com.android.app.rego.goods.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

public class OrderRefundReasonDialog$$ViewBinder<T extends com.android.app.rego.goods.view.dialog.OrderRefundReasonDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_show_size, "field 'tvDialogShowSize' and method 'onViewClicked'");
    target.tvDialogShowSize = finder.castView(view, R.id.tv_dialog_show_size, "field 'tvDialogShowSize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onViewClicked'");
    target.ivDialogClose = finder.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_lv_reason_data, "field 'dialogLvData'");
    target.dialogLvData = finder.castView(view, R.id.dialog_lv_reason_data, "field 'dialogLvData'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvDialogShowSize = null;
    target.ivDialogClose = null;
    target.dialogLvData = null;
  }
}
