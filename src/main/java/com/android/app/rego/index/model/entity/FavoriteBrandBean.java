/*
 * Plain holder for one favourite brand's id, name and logo, with no logic.
 */
package com.android.app.rego.index.model.entity;

public class FavoriteBrandBean {
    /** 	品牌ID */
    public Long id;
    /** 品牌名称 */
    public String name;
    /** 品牌LOGO */
    public String logo;
}
