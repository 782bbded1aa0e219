package com.android.app.rego.index.model.entity;

/**
 * A brand in the brand lists, e.g. {"id":1,"name":"…","logo":"","query":{"brandId":1}}. initial is
 * not sent by the server; the client sets it from the brand's group label.
 */
public class BrandFilterBean {
    private String name;
    private String logo;
    private CommodityQueryBean query;
    private String initial;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public CommodityQueryBean getQuery() {
        return query;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }
}
