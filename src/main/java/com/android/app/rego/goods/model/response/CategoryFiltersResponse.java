/*
 * Wraps the top-level category filter nodes; each node carries its own children, so this list is
 * the root of the tree.
 */
package com.android.app.rego.goods.model.response;

import com.android.app.rego.goods.model.entity.search.CategoryFilterBean;

import java.util.List;

public class CategoryFiltersResponse {

  private List<CategoryFilterBean> categories;

  public List<CategoryFilterBean> getCategories() {
    return categories;
  }

  public void setCategories(List<CategoryFilterBean> categories) {
    this.categories = categories;
  }
}
