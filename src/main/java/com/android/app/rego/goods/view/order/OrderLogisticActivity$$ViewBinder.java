/*
 * Binds the views of the logistics screen by id onto OrderLogisticActivity's fields, and clears
 * them again. bind fills the eight fields from the layout that the activity has already inflated.
 * unbind sets the same eight fields back to null.
 */
package com.android.app.rego.goods.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.app.rego.R;

public class OrderLogisticActivity$$ViewBinder<T extends OrderLogisticActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for each lookup. findRequiredView fails with an exception whose
    // message names the field if the id is missing, so a layout lacking any of these ids stops
    // binding at that point.
    View view;
    view = finder.findRequiredView(source, R.id.iv_logistic_icon, "field 'ivLogisticIcon'");
    target.ivLogisticIcon = finder.castView(view, R.id.iv_logistic_icon, "field 'ivLogisticIcon'");
    view = finder.findRequiredView(source, R.id.v_logistic_line, "field 'vLogisticLine'");
    // vLogisticLine and vLogistic are typed as plain View, so they are assigned directly with no
    // castView step.
    target.vLogisticLine = view;
    view = finder.findRequiredView(source, R.id.iv_logistic_icon_2, "field 'ivLogisticIcon2'");
    target.ivLogisticIcon2 = finder.castView(view, R.id.iv_logistic_icon_2, "field 'ivLogisticIcon2'");
    view = finder.findRequiredView(source, R.id.tv_logistic_text_1, "field 'tvLogisticText1'");
    target.tvLogisticText1 = finder.castView(view, R.id.tv_logistic_text_1, "field 'tvLogisticText1'");
    view = finder.findRequiredView(source, R.id.tv_logistic_text_2, "field 'tvLogisticText2'");
    target.tvLogisticText2 = finder.castView(view, R.id.tv_logistic_text_2, "field 'tvLogisticText2'");
    view = finder.findRequiredView(source, R.id.tv_logistic_name, "field 'tvLogisticName'");
    target.tvLogisticName = finder.castView(view, R.id.tv_logistic_name, "field 'tvLogisticName'");
    view = finder.findRequiredView(source, R.id.lv_logistic, "field 'lvLogistic'");
    target.lvLogistic = finder.castView(view, R.id.lv_logistic, "field 'lvLogistic'");
    view = finder.findRequiredView(source, R.id.ll_order_logistic_view, "field 'vLogistic'");
    target.vLogistic = view;
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so the activity keeps no view references after
    // unbinding.
    target.ivLogisticIcon = null;
    target.vLogisticLine = null;
    target.ivLogisticIcon2 = null;
    target.tvLogisticText1 = null;
    target.tvLogisticText2 = null;
    target.tvLogisticName = null;
    target.lvLogistic = null;
    target.vLogistic = null;
  }
}
