package com.android.app.rego.index.model.entity;

import java.util.List;

/**
 * The categories of one gender (1 men, 2 women). children is appended to by the client.
 */
public class MainGenderCategoryGroup {
    private Integer gender;
    private List<CategoryQueryBean> children;

    public Integer getGender() {
        return gender;
    }

    public List<CategoryQueryBean> getChildren() {
        return children;
    }
}
