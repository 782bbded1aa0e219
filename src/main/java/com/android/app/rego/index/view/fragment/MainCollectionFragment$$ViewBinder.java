/*
 * Binds MainCollectionFragment's TabLayout and ViewPager from the inflated view by resource id.
 * Both lookups are required, so a missing id fails binding. unbind clears both fields so the
 * fragment releases the views.
 */
package com.android.app.rego.index.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class MainCollectionFragment$$ViewBinder<T extends MainCollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_collection, "field 'tbCollection'");
    target.tbCollection = finder.castView(view, R.id.tb_collection, "field 'tbCollection'");
    view = finder.findRequiredView(source, R.id.vp_collection, "field 'vpCollection'");
    target.vpCollection = finder.castView(view, R.id.vp_collection, "field 'vpCollection'");
  }

  @Override public void unbind(T target) {
    target.tbCollection = null;
    target.vpCollection = null;
  }
}
