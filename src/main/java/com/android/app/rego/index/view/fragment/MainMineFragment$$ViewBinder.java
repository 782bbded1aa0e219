/*
 * Connects the views of an inflated layout to the fields of a MainMineFragment and routes their
 * clicks. bind finds each id in source through the finder and stores it on the target. Where the
 * field is narrower than View, it casts the view first. For clickable ids it also installs a
 * listener that forwards to target.onViewClicked. unbind later clears the stored fields and leaves
 * the listeners in place. bind needs a layout that holds every id listed here, because each lookup
 * is required.
 */
package com.android.app.rego.index.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.app.rego.R;

/**
 * The bound T lets bind and unbind write the package-private fields of MainMineFragment or a
 * subclass directly.
 */
public class MainMineFragment$$ViewBinder<T extends MainMineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at bind time with an IllegalStateException when an id is missing, and
   * the description string names the field or method in that message. If a layout drops an id, the
   * failure therefore shows up here rather than later as a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each block overwrites it before use, so a block
    // must not rely on the view left by the one before it.
    View view;
    // vToLogin is declared as a plain View, so it is stored without castView.
    view = finder.findRequiredView(source, R.id.signin_or_signup, "field 'vToLogin' and method 'onViewClicked'");
    target.vToLogin = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // through a post on the view. A second tap on any debounced entry before that post runs is
    // dropped, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_mine_avatar_nickname, "field 'vMineAvatarNickname'");
    target.vMineAvatarNickname = view;
    view = finder.findRequiredView(source, R.id.tv_mine_account_header, "field 'tvMineInfoHeader'");
    // castView casts to the field's declared type, TextView here. If the layout puts another
    // widget type under this id, the cast fails with the description text.
    target.tvMineInfoHeader = finder.castView(view, R.id.tv_mine_account_header, "field 'tvMineInfoHeader'");
    view = finder.findRequiredView(source, R.id.v_mine_account, "field 'vMineInfo' and method 'onViewClicked'");
    target.vMineInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_mine_avatar, "field 'civMineAvatar' and method 'onViewClicked'");
    // The avatar gets both a cast field (CircleImageView) and a click listener, so the one view
    // serves display and navigation.
    target.civMineAvatar = finder.castView(view, R.id.civ_mine_avatar, "field 'civMineAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_nickname, "field 'tvMineNickname'");
    target.tvMineNickname = finder.castView(view, R.id.tv_mine_nickname, "field 'tvMineNickname'");
    view = finder.findRequiredView(source, R.id.tv_order_num1, "field 'tvOrderNum1'");
    target.tvOrderNum1 = finder.castView(view, R.id.tv_order_num1, "field 'tvOrderNum1'");
    view = finder.findRequiredView(source, R.id.v_order_1, "field 'vOrder1' and method 'onViewClicked'");
    // The order entries are RelativeLayouts. Each gets a field and a listener, and onViewClicked
    // tells them apart only by view id.
    target.vOrder1 = finder.castView(view, R.id.v_order_1, "field 'vOrder1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_num2, "field 'tvOrderNum2'");
    target.tvOrderNum2 = finder.castView(view, R.id.tv_order_num2, "field 'tvOrderNum2'");
    view = finder.findRequiredView(source, R.id.v_order_2, "field 'vOrder2' and method 'onViewClicked'");
    target.vOrder2 = finder.castView(view, R.id.v_order_2, "field 'vOrder2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_num3, "field 'tvOrderNum3'");
    target.tvOrderNum3 = finder.castView(view, R.id.tv_order_num3, "field 'tvOrderNum3'");
    view = finder.findRequiredView(source, R.id.v_order_3, "field 'vOrder3' and method 'onViewClicked'");
    target.vOrder3 = finder.castView(view, R.id.v_order_3, "field 'vOrder3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_num4, "field 'tvOrderNum4'");
    target.tvOrderNum4 = finder.castView(view, R.id.tv_order_num4, "field 'tvOrderNum4'");
    view = finder.findRequiredView(source, R.id.v_order_4, "field 'vOrder4' and method 'onViewClicked'");
    target.vOrder4 = finder.castView(view, R.id.v_order_4, "field 'vOrder4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_num5, "field 'tvOrderNum5'");
    target.tvOrderNum5 = finder.castView(view, R.id.tv_order_num5, "field 'tvOrderNum5'");
    view = finder.findRequiredView(source, R.id.v_order_5, "field 'vOrder5' and method 'onViewClicked'");
    target.vOrder5 = finder.castView(view, R.id.v_order_5, "field 'vOrder5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_mine_coupons, "field 'vMineCoupons' and method 'onViewClicked'");
    // The coupon entry is a LinearLayout. Its click handler also hides ivCouponNew, which is bound
    // a few lines below, so both must be in the layout.
    target.vMineCoupons = finder.castView(view, R.id.v_mine_coupons, "field 'vMineCoupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mine_coupons_new, "field 'ivCouponNew'");
    target.ivCouponNew = finder.castView(view, R.id.iv_mine_coupons_new, "field 'ivCouponNew'");
    view = finder.findRequiredView(source, R.id.tv_mine_coupon_count, "field 'tvCouponCount'");
    target.tvCouponCount = finder.castView(view, R.id.tv_mine_coupon_count, "field 'tvCouponCount'");
    // The id v_mine_settings fills the field vMineAccount. onViewClicked switches on the id, so
    // clicks here reach its v_mine_settings case whatever the field is called.
    view = finder.findRequiredView(source, R.id.v_mine_settings, "field 'vMineAccount' and method 'onViewClicked'");
    target.vMineAccount = finder.castView(view, R.id.v_mine_settings, "field 'vMineAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_mine_about_us, "field 'vMineAboutUs' and method 'onViewClicked'");
    target.vMineAboutUs = finder.castView(view, R.id.v_mine_about_us, "field 'vMineAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_mine_about_tj, "field 'vMineAboutTj' and method 'onViewClicked'");
    target.vMineAboutTj = finder.castView(view, R.id.v_mine_about_tj, "field 'vMineAboutTj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_mine_about_privacy, "field 'vMineAboutPrivacy' and method 'onViewClicked'");
    target.vMineAboutPrivacy = finder.castView(view, R.id.v_mine_about_privacy, "field 'vMineAboutPrivacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvExit is both a label and a button: initView writes its text, and clicks reach the tv_exit
    // case.
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = finder.castView(view, R.id.tv_exit, "field 'tvExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version label has no listener; initView fills it with the app version name.
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tv_version_name, "field 'tvVersionName'");
    // v_me_order_all gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.v_me_order_all, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind stored, so the fragment holds no views after unbinding. The
   * listeners stay on the views and still reference target until those views are released.
   */
  @Override
  public void unbind(T target) {
    target.vToLogin = null;
    target.vMineAvatarNickname = null;
    target.tvMineInfoHeader = null;
    target.vMineInfo = null;
    target.civMineAvatar = null;
    target.tvMineNickname = null;
    target.tvOrderNum1 = null;
    target.vOrder1 = null;
    target.tvOrderNum2 = null;
    target.vOrder2 = null;
    target.tvOrderNum3 = null;
    target.vOrder3 = null;
    target.tvOrderNum4 = null;
    target.vOrder4 = null;
    target.tvOrderNum5 = null;
    target.vOrder5 = null;
    target.vMineCoupons = null;
    target.ivCouponNew = null;
    target.tvCouponCount = null;
    target.vMineAccount = null;
    target.vMineAboutUs = null;
    target.vMineAboutTj = null;
    target.vMineAboutPrivacy = null;
    target.tvExit = null;
    target.tvVersionName = null;
  }
}
