/*
 * Binds MainCategoryFragment's four views by resource id: the tab container, the TabLayout, the
 * ViewPager and the popup selection view. Every lookup is required, so a missing id fails binding
 * instead of leaving a null field. unbind nulls all four fields.
 */
package com.android.app.rego.index.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class MainCategoryFragment$$ViewBinder<T extends MainCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_category_pager_view, "field 'tabView'");
    // tabView is kept as a plain View, so no cast is needed; the fragment only toggles its
    // visibility.
    target.tabView = view;
    view = finder.findRequiredView(source, R.id.tb_main_category, "field 'tbMainCategory'");
    target.tbMainCategory = finder.castView(view, R.id.tb_main_category, "field 'tbMainCategory'");
    view = finder.findRequiredView(source, R.id.vp_main_category, "field 'vpMainCategory'");
    target.vpMainCategory = finder.castView(view, R.id.vp_main_category, "field 'vpMainCategory'");
    view = finder.findRequiredView(source, R.id.main_category_total_view, "field 'popupSelectionView'");
    target.popupSelectionView = finder.castView(view, R.id.main_category_total_view, "field 'popupSelectionView'");
  }

  @Override public void unbind(T target) {
    target.tabView = null;
    target.tbMainCategory = null;
    target.vpMainCategory = null;
    target.popupSelectionView = null;
  }
}
