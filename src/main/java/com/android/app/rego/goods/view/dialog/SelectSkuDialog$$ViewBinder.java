/*
 * Binds the size dialog's five views to its fields. The size-chart text and the close icon send
 * taps through debounced listeners to onViewClicked; the list and the two header texts are only
 * assigned. unbind nulls all five fields.
 */
package com.android.app.rego.goods.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

public class SelectSkuDialog$$ViewBinder<T extends SelectSkuDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The size-chart text is both a field and a click target, so its view is looked up once and
    // reused for the cast and the listener.
    view = finder.findRequiredView(source, R.id.tv_dialog_show_size, "field 'tvDialogShowSize' and method 'onViewClicked'");
    target.tvDialogShowSize = finder.castView(view, R.id.tv_dialog_show_size, "field 'tvDialogShowSize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onViewClicked'");
    target.ivDialogClose = finder.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views are also required, so a layout missing any of their ids fails at bind time
    // even though none of them is clicked.
    target.dialogLvData = finder.castView(finder.findRequiredView(source, R.id.dialog_lv_data, "field 'dialogLvData'"), R.id.dialog_lv_data, "field 'dialogLvData'");
    target.tvTitleSize = finder.castView(finder.findRequiredView(source, R.id.tv_title_size, "field 'tvTitleSize'"), R.id.tv_title_size, "field 'tvTitleSize'");
    target.tvTitleCount = finder.castView(finder.findRequiredView(source, R.id.tv_title_count, "field 'tvTitleCount'"), R.id.tv_title_count, "field 'tvTitleCount'");
  }

  @Override
  public void unbind(T target) {
    target.tvDialogShowSize = null;
    target.ivDialogClose = null;
    target.dialogLvData = null;
    target.tvTitleSize = null;
    target.tvTitleCount = null;
  }
}
