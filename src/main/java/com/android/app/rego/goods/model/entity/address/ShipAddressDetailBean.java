package com.android.app.rego.goods.model.entity.address;

import java.util.List;

/**
 * An address being edited. areaNames and areaIds run from the top level down, so the last id is
 * the deepest area.
 */
public class ShipAddressDetailBean {
    private String name;
    private String mobile;
    private List<String> areaNames;
    private List<Long> areaIds;
    private String detail;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public List<String> getAreaNames() {
        return areaNames;
    }

    public List<Long> getAreaIds() {
        return areaIds;
    }

    public String getDetail() {
        return detail;
    }
}
