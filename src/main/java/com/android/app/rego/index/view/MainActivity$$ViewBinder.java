/*
 * Binds MainActivity's tabContent and mainDock fields to the views with ids tab_content and
 * main_dock, failing if either is missing; unbind clears both fields so the activity stops holding
 * the views.
 */
package com.android.app.rego.index.view;

import android.view.View;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class MainActivity$$ViewBinder<T extends com.android.app.rego.index.view.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_content, "field 'tabContent'");
    target.tabContent = finder.castView(view, R.id.tab_content, "field 'tabContent'");
    view = finder.findRequiredView(source, R.id.main_dock, "field 'mainDock'");
    target.mainDock = finder.castView(view, R.id.main_dock, "field 'mainDock'");
  }

  @Override public void unbind(T target) {
    target.tabContent = null;
    target.mainDock = null;
  }
}
