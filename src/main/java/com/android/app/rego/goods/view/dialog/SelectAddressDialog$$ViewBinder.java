/*
 * Looks up the close icon, the tab layout and the view pager by id from the source and stores them
 * in the target's fields. Only the close icon gets a listener: a DebouncingOnClickListener that
 * ignores a click following another too quickly and calls the no-argument onViewClicked.
 * findRequiredView throws when an id is missing from the layout.
 */
package com.android.app.rego.goods.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

public class SelectAddressDialog$$ViewBinder<T extends com.android.app.rego.goods.view.dialog.SelectAddressDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_address_select_close, "field 'ivAddressSelectClose' and method 'onViewClicked'");
    target.ivAddressSelectClose = finder.castView(view, R.id.iv_address_select_close, "field 'ivAddressSelectClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tl_address_select, "field 'tlAddressSelect'");
    target.tlAddressSelect = finder.castView(view, R.id.tl_address_select, "field 'tlAddressSelect'");
    view = finder.findRequiredView(source, R.id.vp_address_select, "field 'vpAddressSelect'");
    target.vpAddressSelect = finder.castView(view, R.id.vp_address_select, "field 'vpAddressSelect'");
  }

  /**
   * Clears the three fields; the close icon keeps its listener.
   */
  @Override public void unbind(T target) {
    target.ivAddressSelectClose = null;
    target.tlAddressSelect = null;
    target.vpAddressSelect = null;
  }
}
