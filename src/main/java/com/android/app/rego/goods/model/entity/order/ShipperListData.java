/*
 * Wraps the list of ShipperBean entries under the field shippers, which stays null until set.
 */
package com.android.app.rego.goods.model.entity.order;

import java.util.List;

public class ShipperListData {
    private List<ShipperBean> shippers;

    public List<ShipperBean> getShippers() {
        return shippers;
    }

    public void setShippers(List<ShipperBean> shippers) {
        this.shippers = shippers;
    }
}
