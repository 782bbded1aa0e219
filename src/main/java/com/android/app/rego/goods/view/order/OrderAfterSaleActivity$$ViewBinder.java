/*
 * Connects an OrderAfterSaleActivity to the views of its already-inflated layout. bind looks up
 * each view by id, casts it to the type of the matching field, and stores it on the target. Three
 * of those views also get debounced click listeners, and all three route to the one onViewClicked
 * handler. unbind clears every field that bind assigned. The description strings name the field,
 * and the method where there is one, so a failed lookup or cast is reported in terms of the
 * activity's members.
 */
package com.android.app.rego.goods.view.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

/**
 * T can be OrderAfterSaleActivity or a subclass, so the same binder fills the package-visible
 * fields of either.
 */
public class OrderAfterSaleActivity$$ViewBinder<T extends OrderAfterSaleActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // The required lookup fails with an error naming 'view1' when the id is missing, instead of
    // leaving the field null for later code to trip over.
    target.view1 = finder.findRequiredView(source, R.id.view_1, "field 'view1'");
    // castView converts the found View to the field's declared type, here ImageView; the id and
    // description are passed again only for its error message.
    target.ivView1 = finder.castView(finder.findRequiredView(source, R.id.iv_view_1, "field 'ivView1'"), R.id.iv_view_1, "field 'ivView1'");
    target.view2 = finder.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.ivView2 = finder.castView(finder.findRequiredView(source, R.id.iv_view_2, "field 'ivView2'"), R.id.iv_view_2, "field 'ivView2'");
    target.view3 = finder.findRequiredView(source, R.id.view_3, "field 'view3'");
    target.ivView3 = finder.castView(finder.findRequiredView(source, R.id.iv_view_3, "field 'ivView3'"), R.id.iv_view_3, "field 'ivView3'");
    target.tvView1 = finder.castView(finder.findRequiredView(source, R.id.tv_view1, "field 'tvView1'"), R.id.tv_view1, "field 'tvView1'");
    target.tvView2 = finder.castView(finder.findRequiredView(source, R.id.tv_view2, "field 'tvView2'"), R.id.tv_view2, "field 'tvView2'");
    target.tvView3 = finder.castView(finder.findRequiredView(source, R.id.tv_view3, "field 'tvView3'"), R.id.tv_view3, "field 'tvView3'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    // The view is kept in a local because it is both stored in tvCancel and given a listener; its
    // description names both the field and the method.
    View cancelView = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(cancelView, R.id.tv_cancel, "field 'tvCancel'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released, so a quick double tap does not run onViewClicked twice.
    cancelView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        // The clicked view is passed through unchanged; onViewClicked tells the three sources
        // apart by getId.
        target.onViewClicked(clicked);
      }
    });
    target.ivCommoidtyPicture = finder.castView(finder.findRequiredView(source, R.id.iv_commodity_picture, "field 'ivCommoidtyPicture'"), R.id.iv_commodity_picture, "field 'ivCommoidtyPicture'");
    target.tvGoodsDesc = finder.castView(finder.findRequiredView(source, R.id.tv_commodity_desc, "field 'tvGoodsDesc'"), R.id.tv_commodity_desc, "field 'tvGoodsDesc'");
    target.tvGoodsName = finder.castView(finder.findRequiredView(source, R.id.tv_commodity_name, "field 'tvGoodsName'"), R.id.tv_commodity_name, "field 'tvGoodsName'");
    target.tvGoodsRealAmount = finder.castView(finder.findRequiredView(source, R.id.tv_commodity_amount, "field 'tvGoodsRealAmount'"), R.id.tv_commodity_amount, "field 'tvGoodsRealAmount'");
    target.tvReason = finder.castView(finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'"), R.id.tv_reason, "field 'tvReason'");
    target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    target.tvAmount = finder.castView(finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
    target.tvDesc = finder.castView(finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
    target.ivStatus = finder.castView(finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'"), R.id.iv_status, "field 'ivStatus'");
    target.etLogisticNo = finder.castView(finder.findRequiredView(source, R.id.et_logistic_no, "field 'etLogisticNo'"), R.id.et_logistic_no, "field 'etLogisticNo'");
    target.tvLogisticCompany = finder.castView(finder.findRequiredView(source, R.id.tv_logistic_company, "field 'tvLogisticCompany'"), R.id.tv_logistic_company, "field 'tvLogisticCompany'");
    // The whole company row, a LinearLayout, is the click target, not just the text inside it.
    View logisticCompanyView = finder.findRequiredView(source, R.id.v_logistic_company, "field 'vLogisticCompany' and method 'onViewClicked'");
    target.vLogisticCompany = finder.castView(logisticCompanyView, R.id.v_logistic_company, "field 'vLogisticCompany'");
    logisticCompanyView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.vLogisticInfo = finder.castView(finder.findRequiredView(source, R.id.v_logistic_info, "field 'vLogisticInfo'"), R.id.v_logistic_info, "field 'vLogisticInfo'");
    // Same pattern as the cancel and company views: one lookup serves both the field and the
    // listener.
    View commitView = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(commitView, R.id.tv_commit, "field 'tvCommit'");
    commitView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Nulls the same 26 fields that bind assigned, so the activity stops holding view references;
   * any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target)
  {
    target.view1 = null;
    target.ivView1 = null;
    target.view2 = null;
    target.ivView2 = null;
    target.view3 = null;
    target.ivView3 = null;
    target.tvView1 = null;
    target.tvView2 = null;
    target.tvView3 = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvCancel = null;
    target.ivCommoidtyPicture = null;
    target.tvGoodsDesc = null;
    target.tvGoodsName = null;
    target.tvGoodsRealAmount = null;
    target.tvReason = null;
    target.tvCount = null;
    target.tvAmount = null;
    target.tvDesc = null;
    target.ivStatus = null;
    target.etLogisticNo = null;
    target.tvLogisticCompany = null;
    target.vLogisticCompany = null;
    target.vLogisticInfo = null;
    target.tvCommit = null;
  }
}
