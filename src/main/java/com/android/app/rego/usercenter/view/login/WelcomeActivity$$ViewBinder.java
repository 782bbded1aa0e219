/*
 * Wires the welcome screen's views to its activity. bind looks up the background SurfaceView into
 * the target's field and gives each of five clickable views a debouncing listener. Every listener
 * calls the same onViewClicked method, which tells the views apart by id. unbind undoes only the
 * field assignment.
 */
package com.android.app.rego.usercenter.view.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description when the layout lacks the id, so the
    // layout must contain every id bound here.
    target.svBackground = finder.castView(finder.findRequiredView(source, R.id.sv_background, "field 'svBackground'"), R.id.sv_background, "field 'svBackground'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_yk_login, "method 'onViewClicked'");
    // The debouncing listener drops further clicks until the first has been handled, so a quick
    // double tap starts one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weibo_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listeners stay attached to the views.
    target.svBackground = null;
  }
}
