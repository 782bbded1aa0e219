/*
 * Binds CategorySubView's list field from the inflated source view and clears it on unbind;
 * findRequiredView fails if the list id is missing.
 */
package com.android.app.rego.index.view.fragment.embedded;

import android.view.View;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class CategorySubView$$ViewBinder<T extends CategorySubView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_category_list, "field 'rvCategoryList'");
    target.rvCategoryList = finder.castView(view, R.id.rv_category_list, "field 'rvCategoryList'");
  }

  @Override
  public void unbind(T target) {
    target.rvCategoryList = null;
  }
}
