/*
 * Wires a ModifyPwdActivity to its inflated layout. bind fills the three password fields (old,
 * new, confirmation) and the submit view by id and sends submit taps to onViewClicked. unbind
 * nulls all four fields. findRequiredView fails when an id is missing, so every id here must exist
 * in the layout the activity inflates before binding.
 */
package com.android.app.rego.usercenter.view.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

/**
 * ModifyPwdActivity
 *
 */
public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.etOldPwd = finder.castView(finder.findRequiredView(source, R.id.et_old_pwd, "field 'etOldPwd'"), R.id.et_old_pwd, "field 'etOldPwd'");
    target.etNewPwd = finder.castView(finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'"), R.id.et_new_pwd, "field 'etNewPwd'");
    target.etConfirmPwd = finder.castView(finder.findRequiredView(source, R.id.et_confirm_new_pwd, "field 'etConfirmPwd'"), R.id.et_confirm_new_pwd, "field 'etConfirmPwd'");
    view = finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
    target.tvModify = finder.castView(view, R.id.tv_modify, "field 'tvModify'");
    // Debounced so that a double tap does not start two password change requests back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.tvModify = null;
  }
}
