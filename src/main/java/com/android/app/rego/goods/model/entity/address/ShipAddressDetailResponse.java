/*
 * Wraps one shipping-address detail bean in a single field that is read and replaced through a
 * plain getter and setter.
 */
package com.android.app.rego.goods.model.entity.address;

public class ShipAddressDetailResponse {
    private ShipAddressDetailBean shipAddress;

    public ShipAddressDetailBean getShipAddress() {
        return shipAddress;
    }

    public void setShipAddress(ShipAddressDetailBean shipAddress) {
        this.shipAddress = shipAddress;
    }
}
