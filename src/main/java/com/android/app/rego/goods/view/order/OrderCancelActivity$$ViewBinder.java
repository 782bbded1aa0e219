/*
 * Binds OrderCancelActivity's single cancel-button field to tv_order_cancel and clears it on
 * unbind. No listener is attached here; the activity sets its own.
 */
package com.android.app.rego.goods.view.order;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class OrderCancelActivity$$ViewBinder<T extends OrderCancelActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.tvCancel = finder.castView(finder.findRequiredView(source, R.id.tv_order_cancel, "field 'tvCancel'"), R.id.tv_order_cancel, "field 'tvCancel'");
  }

  @Override
  public void unbind(T target)
  {
    target.tvCancel = null;
  }
}
