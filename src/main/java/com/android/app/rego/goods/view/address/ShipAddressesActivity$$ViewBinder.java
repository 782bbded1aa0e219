/*
 * Fills ShipAddressesActivity's two view fields from the source by id, and clears them again on
 * unbind. findRequiredView throws when an id is absent from the inflated layout, so both ids must
 * exist in the activity's content.
 */
package com.android.app.rego.goods.view.address;

import android.view.View;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class ShipAddressesActivity$$ViewBinder<T extends com.android.app.rego.goods.view.address.ShipAddressesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_addresses, "field 'lvAddress'");
    target.lvAddress = finder.castView(view, R.id.rv_addresses, "field 'lvAddress'");
    view = finder.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress'");
    target.tvAddAddress = finder.castView(view, R.id.tv_add_address, "field 'tvAddAddress'");
  }

  /**
   * Only the two fields are reset to null; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.lvAddress = null;
    target.tvAddAddress = null;
  }
}
