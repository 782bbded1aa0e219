/*
 * Connects the search screen's layout to its activity. bind looks up each required view by id,
 * casts it and stores it in the matching activity field. It gives the three clickable views one
 * debounced listener, and each of those listeners forwards to the activity's onViewClicked. unbind
 * clears every field again.
 */
package com.android.app.rego.goods.view.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the looked-up view is
    // kept while the listener is attached.
    View view;
    // findRequiredView fails at bind time if the id is missing from the inflated layout, so a
    // renamed id shows up at once rather than as a later null field.
    view = finder.findRequiredView(source, R.id.v_select_search, "field 'vSelectSearch' and method 'onViewClicked'");
    target.vSelectSearch = finder.castView(view, R.id.v_select_search, "field 'vSelectSearch'");
    // All three listeners call the same onViewClicked, which tells the clicks apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSelectSearch = finder.castView(finder.findRequiredView(source, R.id.et_select_search, "field 'etSelectSearch'"), R.id.et_select_search, "field 'etSelectSearch'");
    target.vSearchEtSearch = finder.castView(finder.findRequiredView(source, R.id.v_search_et_search, "field 'vSearchEtSearch'"), R.id.v_search_et_search, "field 'vSearchEtSearch'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_data, "field 'ivClearData' and method 'onViewClicked'");
    target.ivClearData = finder.castView(view, R.id.iv_clear_data, "field 'ivClearData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vNearData = finder.castView(finder.findRequiredView(source, R.id.v_near_data, "field 'vNearData'"), R.id.v_near_data, "field 'vNearData'");
    target.rvNearData = finder.castView(finder.findRequiredView(source, R.id.rv_near_data, "field 'rvNearData'"), R.id.rv_near_data, "field 'rvNearData'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the activity from keeping references to views from a layout it no
    // longer uses.
    target.vSelectSearch = null;
    target.etSelectSearch = null;
    target.vSearchEtSearch = null;
    target.tvBack = null;
    target.ivClearData = null;
    target.vNearData = null;
    target.rvNearData = null;
  }
}
