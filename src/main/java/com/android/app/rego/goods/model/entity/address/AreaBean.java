package com.android.app.rego.goods.model.entity.address;

/**
 * One level of the area picker. zipCode is carried by leaf areas.
 */
public class AreaBean {
    private Long id;
    private String name;
    private String zipCode;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getZipCode() {
        return zipCode;
    }
}
