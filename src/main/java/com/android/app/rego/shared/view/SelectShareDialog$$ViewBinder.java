/*
 * Wires SelectShareDialog's views on bind. iv_close is stored in ivCloseDialog, and the close
 * button plus the three share views each get a click listener that passes the clicked view to
 * onViewClicked, which tells them apart by id. A missing view fails the bind with the quoted
 * description.
 */
package com.android.app.rego.shared.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

public class SelectShareDialog$$ViewBinder<T extends com.android.app.rego.shared.view.SelectShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivCloseDialog' and method 'onViewClicked'");
    target.ivCloseDialog = finder.castView(view, R.id.iv_close, "field 'ivCloseDialog'");
    // DebouncingOnClickListener drops a click that follows too closely on one already being
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.v_share_wechat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.v_share_timeline, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.v_share_weibo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listeners stay on the views.
    target.ivCloseDialog = null;
  }
}
