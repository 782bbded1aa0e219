/*
 * Wraps the list of shipping addresses; the getter returns the stored list itself, so changes made
 * through it affect this response.
 */
package com.android.app.rego.goods.model.response;

import com.android.app.rego.goods.model.entity.address.ShipAddressBean;

import java.util.List;

public class ShipAddressesResponse {
  List<ShipAddressBean> shipAddresses;

  public List<ShipAddressBean> getShipAddresses() {
    return shipAddresses;
  }

  public void setShipAddresses(List<ShipAddressBean> shipAddresses) {
    this.shipAddresses = shipAddresses;
  }
}
