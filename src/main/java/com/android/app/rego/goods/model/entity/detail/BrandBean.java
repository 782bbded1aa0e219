/*
 * Public-field holder for one brand's id, name, logo, intro and favorite flag.
 */
package com.android.app.rego.goods.model.entity.detail;

public class BrandBean {

    public Long id;
    public  String name;
    public  String logo;
    public  String intro;
    public Boolean favorite;
}
