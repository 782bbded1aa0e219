/*
 * Binds the shipping dialog's close icon and shipper list to its fields and sends close-icon taps
 * through a debounced listener to onViewClicked. unbind nulls both fields. Both views are
 * required, so bind fails if either id is missing.
 */
package com.android.app.rego.goods.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

public class SelectShippingServiceDialog$$ViewBinder<T extends SelectShippingServiceDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list gets no listener here; the adapter sets a listener on each row while binding it.
    target.rvShippers = finder.castView(finder.findRequiredView(source, R.id.rv_shippers, "field 'rvShippers'"), R.id.rv_shippers, "field 'rvShippers'");
  }

  @Override
  public void unbind(T target) {
    target.ivClose = null;
    target.rvShippers = null;
  }
}
