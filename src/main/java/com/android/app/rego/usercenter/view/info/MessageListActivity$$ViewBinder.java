/*
 * Binds a MessageListActivity's list and refresh layout: bind finds each required view by id,
 * casts it and stores it, and unbind clears both fields.
 */
package com.android.app.rego.usercenter.view.info;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.app.rego.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list is found under rv_listview and the refresh layout under v_refresh. A missing id
    // makes findRequiredView fail with the quoted description.
    view = finder.findRequiredView(source, R.id.rv_listview, "field 'rvMessages'");
    target.rvMessages = finder.castView(view, R.id.rv_listview, "field 'rvMessages'");
    view = finder.findRequiredView(source, R.id.v_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.v_refresh, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rvMessages = null;
    target.refreshLayout = null;
  }
}
