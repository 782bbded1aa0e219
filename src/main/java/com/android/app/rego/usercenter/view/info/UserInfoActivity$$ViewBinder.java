/*
 * Wires a UserInfoActivity to its inflated layout. bind fills eleven view fields by id and gives
 * six of them a debounced click listener. Each listener passes the tapped view to the single
 * onViewClicked(View), which tells them apart by id. The five text views (header nickname,
 * account, nickname row, address, cache) get no listener, and unbind nulls every bound field.
 */
package com.android.app.rego.usercenter.view.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

/**
 * UserInfoActivity
 *
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view local holds the found view for both the field cast and the listener, so it is
    // reassigned before each clickable view.
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar' and method 'onViewClicked'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0, the clicked view, is what lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Label views only need the cast, so their find and cast are written inline because no
    // listener follows.
    target.tvNickname = finder.castView(finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
    target.tvInfoAccount = finder.castView(finder.findRequiredView(source, R.id.tv_info_account, "field 'tvInfoAccount'"), R.id.tv_info_account, "field 'tvInfoAccount'");
    // Each clickable row repeats the same steps: find it, with a message naming both the field and
    // the method, cast it, then attach a listener.
    view = finder.findRequiredView(source, R.id.v_info_modify_pwd, "field 'vInfoModifyPwd' and method 'onViewClicked'");
    target.vInfoModifyPwd = finder.castView(view, R.id.v_info_modify_pwd, "field 'vInfoModifyPwd'");
    // Each row gets its own listener instance, but all of them call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfoNickname = finder.castView(finder.findRequiredView(source, R.id.tv_info_nickname, "field 'tvInfoNickname'"), R.id.tv_info_nickname, "field 'tvInfoNickname'");
    view = finder.findRequiredView(source, R.id.v_info_modify_nick, "field 'vInfoModifyNick' and method 'onViewClicked'");
    target.vInfoModifyNick = finder.castView(view, R.id.v_info_modify_nick, "field 'vInfoModifyNick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfoAddress = finder.castView(finder.findRequiredView(source, R.id.tv_info_address, "field 'tvInfoAddress'"), R.id.tv_info_address, "field 'tvInfoAddress'");
    view = finder.findRequiredView(source, R.id.v_info_modify_address, "field 'vInfoModifyAddress' and method 'onViewClicked'");
    target.vInfoModifyAddress = finder.castView(view, R.id.v_info_modify_address, "field 'vInfoModifyAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfoCache = finder.castView(finder.findRequiredView(source, R.id.tv_info_cache, "field 'tvInfoCache'"), R.id.tv_info_cache, "field 'tvInfoCache'");
    view = finder.findRequiredView(source, R.id.v_info_cache, "field 'vInfoCache' and method 'onViewClicked'");
    target.vInfoCache = finder.castView(view, R.id.v_info_cache, "field 'vInfoCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vInfoRego is the last clickable view and uses the same handler as the five above.
    view = finder.findRequiredView(source, R.id.v_info_rego, "field 'vInfoRego' and method 'onViewClicked'");
    target.vInfoRego = finder.castView(view, R.id.v_info_rego, "field 'vInfoRego'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls each of the eleven fields set in bind, in the same order.
    target.civAvatar = null;
    target.tvNickname = null;
    target.tvInfoAccount = null;
    target.vInfoModifyPwd = null;
    target.tvInfoNickname = null;
    target.vInfoModifyNick = null;
    target.tvInfoAddress = null;
    target.vInfoModifyAddress = null;
    target.tvInfoCache = null;
    target.vInfoCache = null;
    target.vInfoRego = null;
  }
}
