/*
 * Immutable event pairing a gender with a category; MainCategoryFragment reads a null category as
 * "go back one level" and uses a non-null gender's display name as the popup title.
 */
package com.android.app.rego.index.view.eventbus;

import com.android.app.rego.index.model.entity.CategoryQueryBean;
import com.android.app.rego.shared.model.CommodityGender;

/**
 * 监听点击事件
 */

public class MainCategoryAdapterClickEvent {
    private final CommodityGender gender;
    private final CategoryQueryBean category;

    public MainCategoryAdapterClickEvent(CommodityGender gender, CategoryQueryBean category) {
        this.gender = gender;
        this.category = category;
    }

    public CommodityGender getGender() {
        return gender;
    }

    public CategoryQueryBean getCategory() {
        return category;
    }
}
