package com.android.app.rego.index.model.entity;

import java.util.List;

/**
 * Payload of the category tab: one category tree per gender.
 */
public class MainCategoriesParent {
    private List<MainGenderCategoryGroup> categories;

    public List<MainGenderCategoryGroup> getCategories() {
        return categories;
    }
}
