/*
 * Wraps a single shipping address, handed in and out by reference through the getter and setter.
 */
package com.android.app.rego.goods.model.response;

import com.android.app.rego.goods.model.entity.address.ShipAddressBean;

public class DefaultAddressResponse {
  ShipAddressBean shipAddress;

  public ShipAddressBean getShipAddress() {
    return shipAddress;
  }

  public void setShipAddress(ShipAddressBean shipAddress) {
    this.shipAddress = shipAddress;
  }
}
