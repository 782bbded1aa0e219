/*
 * Binds CategoryPopupSelectionView's three view fields from an inflated source view and sends
 * clicks on the back label to the target's onViewClicked. unbind clears the same fields so the
 * target no longer holds the views. findRequiredView fails if an id is missing from the inflated
 * layout.
 */
package com.android.app.rego.index.view.fragment.embedded;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

public class CategoryPopupSelectionView$$ViewBinder<T extends CategoryPopupSelectionView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so one tap posts one back event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rv_children, "field 'rvChildren'");
    target.rvChildren = finder.castView(view, R.id.rv_children, "field 'rvChildren'");
  }

  @Override
  public void unbind(T target) {
    target.tvBack = null;
    target.tvName = null;
    target.rvChildren = null;
  }
}
