/*
 * Wires a ModifyNicknameActivity to its inflated layout. bind looks up the nickname edit field and
 * the confirm view by id, casts them into the activity's fields, and sends confirm taps to
 * onViewClicked. unbind clears both fields again.
 */
package com.android.app.rego.usercenter.view.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

/**
 * ModifyNicknameActivity
 *
 */
public class ModifyNicknameActivity$$ViewBinder<T extends ModifyNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.etNickname = finder.castView(finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'"), R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.tv_modify_nickname_sure, "field 'tvModifyNickSure' and method 'onViewClicked'");
    target.tvModifyNickSure = finder.castView(view, R.id.tv_modify_nickname_sure, "field 'tvModifyNickSure'");
    // The debouncing listener keeps rapid repeat taps from reaching onViewClicked, where each call
    // would send a new nickname request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etNickname = null;
    target.tvModifyNickSure = null;
  }
}
