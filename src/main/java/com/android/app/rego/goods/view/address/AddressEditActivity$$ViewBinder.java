/*
 * Butter Knife binder for AddressEditActivity. bind looks up four required views in source, casts
 * each one and stores it in the target's field. It also gives the area text view a debounced click
 * listener that calls onViewClicked. unbind clears the same four fields.
 */
package com.android.app.rego.goods.view.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

public class AddressEditActivity$$ViewBinder<T extends AddressEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error that is reported if the required view cannot be
    // found.
    view = finder.findRequiredView(source, R.id.et_address_name, "field 'etAddressName'");
    target.etAddressName = finder.castView(view, R.id.et_address_name, "field 'etAddressName'");
    view = finder.findRequiredView(source, R.id.et_address_phone, "field 'etAddressPhone'");
    target.etAddressPhone = finder.castView(view, R.id.et_address_phone, "field 'etAddressPhone'");
    view = finder.findRequiredView(source, R.id.tv_address_area, "field 'tvAddressArea' and method 'onViewClicked'");
    target.tvAddressArea = finder.castView(view, R.id.tv_address_area, "field 'tvAddressArea'");
    // The listener goes on the area view that was just looked up, and the debouncing base class
    // filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.et_address_address, "field 'etAddressAddress'");
    target.etAddressAddress = finder.castView(view, R.id.et_address_address, "field 'etAddressAddress'");
  }

  /**
   * Nulls each bound field so the target no longer holds its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.etAddressName = null;
    target.etAddressPhone = null;
    target.tvAddressArea = null;
    target.etAddressAddress = null;
  }
}
