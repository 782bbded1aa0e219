/*
 * Wires AccountManagerActivity's twelve view fields to its inflated layout. bind looks up each id,
 * casts the view to the field's type and stores it. On the three account rows it also installs a
 * click listener that forwards to onViewClicked. unbind clears the same twelve fields so the
 * activity no longer holds the views.
 */
package com.android.app.rego.usercenter.view.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

public class AccountManagerActivity$$ViewBinder<T extends AccountManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_tel, "field 'iconTel'");
    target.iconTel = finder.castView(view, R.id.icon_tel, "field 'iconTel'");
    view = finder.findRequiredView(source, R.id.tv_tel_value, "field 'tvTelValue'");
    target.tvTelValue = finder.castView(view, R.id.tv_tel_value, "field 'tvTelValue'");
    view = finder.findRequiredView(source, R.id.tv_tel_right, "field 'tvTelRight'");
    target.tvTelRight = finder.castView(view, R.id.tv_tel_right, "field 'tvTelRight'");
    // view still refers to the row itself here, so the listener set next belongs to the whole row
    // and not to a child view.
    view = finder.findRequiredView(source, R.id.v_account_tel, "field 'vAccountTel' and method 'onViewClicked'");
    target.vAccountTel = finder.castView(view, R.id.v_account_tel, "field 'vAccountTel'");
    // A DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap starts the flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_wechat, "field 'iconWechat'");
    target.iconWechat = finder.castView(view, R.id.icon_wechat, "field 'iconWechat'");
    view = finder.findRequiredView(source, R.id.tv_wechat_value, "field 'tvWechatValue'");
    target.tvWechatValue = finder.castView(view, R.id.tv_wechat_value, "field 'tvWechatValue'");
    view = finder.findRequiredView(source, R.id.tv_wechat_right, "field 'tvWechatRight'");
    target.tvWechatRight = finder.castView(view, R.id.tv_wechat_right, "field 'tvWechatRight'");
    view = finder.findRequiredView(source, R.id.v_account_wechat, "field 'vAccountWechat' and method 'onViewClicked'");
    target.vAccountWechat = finder.castView(view, R.id.v_account_wechat, "field 'vAccountWechat'");
    // The WeChat row forwards to the same onViewClicked, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_weibo, "field 'iconWeibo'");
    target.iconWeibo = finder.castView(view, R.id.icon_weibo, "field 'iconWeibo'");
    view = finder.findRequiredView(source, R.id.tv_weibo_value, "field 'tvWeiboValue'");
    target.tvWeiboValue = finder.castView(view, R.id.tv_weibo_value, "field 'tvWeiboValue'");
    view = finder.findRequiredView(source, R.id.tv_weibo_right, "field 'tvWeiboRight'");
    target.tvWeiboRight = finder.castView(view, R.id.tv_weibo_right, "field 'tvWeiboRight'");
    view = finder.findRequiredView(source, R.id.v_account_weibo, "field 'vAccountWeibo' and method 'onViewClicked'");
    target.vAccountWeibo = finder.castView(view, R.id.v_account_weibo, "field 'vAccountWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.iconTel = null;
    target.tvTelValue = null;
    target.tvTelRight = null;
    target.vAccountTel = null;
    target.iconWechat = null;
    target.tvWechatValue = null;
    target.tvWechatRight = null;
    target.vAccountWechat = null;
    target.iconWeibo = null;
    target.tvWeiboValue = null;
    target.tvWeiboRight = null;
    target.vAccountWeibo = null;
  }
}
