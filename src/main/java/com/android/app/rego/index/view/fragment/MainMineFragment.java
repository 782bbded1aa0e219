/*
 * Shows the user page of the main screen: profile header, order counters, coupon count and info
 * links, with the layout switched by login state. onCreateView binds the layout, registers with
 * EventBus and runs initView and initData. onResume runs both again, so the page redraws and
 * refetches whenever it returns. initData posts order counts as an OrderNumRefreshEvent that this
 * fragment's own onEvent receives and writes into the counters; coupon data is written straight
 * from its callback. onDestroyView cancels requests, unregisters and unbinds, in that order.
 */
package com.android.app.rego.index.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.ProjectApplication;
import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.event.OrderNumRefreshEvent;
import com.android.app.rego.common.http.ToastNotifiedCallback;
import com.android.app.rego.common.util.AuthorizationUtil;
import com.android.app.rego.common.util.ImageLoadUtil;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.common.widget.CircleImageView;
import com.android.app.rego.goods.model.OrderModel;
import com.android.app.rego.goods.model.UserModel;
import com.android.app.rego.goods.model.response.CouponNumResponse;
import com.android.app.rego.goods.view.order.list.OrderStatus;
import com.android.app.rego.usercenter.view.eventbus.AvatarChangedEvent;
import com.lzy.okgo.OkGo;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainMineFragment extends MainPageFragment {
    /**
     * Both models are built with this tag, and onDestroyView passes it to OkGo.cancelTag.
     */
    private static final String TAG = "MainMineFragment";

    @Bind(R.id.tv_exit)
    TextView tvExit;
    @Bind(R.id.v_mine_account)
    View vMineInfo;
    @Bind(R.id.tv_mine_account_header)
    TextView tvMineInfoHeader;
    @Bind(R.id.signin_or_signup)
    View vToLogin;

    @Bind(R.id.civ_mine_avatar)
    CircleImageView civMineAvatar;
    @Bind(R.id.tv_mine_nickname)
    TextView tvMineNickname;
    @Bind(R.id.v_mine_avatar_nickname)
    View vMineAvatarNickname;

    @Bind(R.id.tv_order_num1)
    TextView tvOrderNum1;
    @Bind(R.id.v_order_1)
    RelativeLayout vOrder1;
    @Bind(R.id.tv_order_num2)
    TextView tvOrderNum2;
    @Bind(R.id.v_order_2)
    RelativeLayout vOrder2;
    @Bind(R.id.tv_order_num3)
    TextView tvOrderNum3;
    @Bind(R.id.v_order_3)
    RelativeLayout vOrder3;
    @Bind(R.id.tv_order_num4)
    TextView tvOrderNum4;
    @Bind(R.id.v_order_4)
    RelativeLayout vOrder4;
    @Bind(R.id.tv_order_num5)
    TextView tvOrderNum5;
    @Bind(R.id.v_order_5)
    RelativeLayout vOrder5;
    /**
     * Position i shows the count stored under key i of the order-number map. The array is built in
     * onCreateView after binding, so it is null before then.
     */
    private TextView[] tvOrderNumTextViews;

    @Bind(R.id.v_mine_coupons)
    LinearLayout vMineCoupons;
    @Bind(R.id.iv_mine_coupons_new)
    ImageView ivCouponNew;
    @Bind(R.id.tv_mine_coupon_count)
    TextView tvCouponCount;

    @Bind(R.id.v_mine_settings)
    LinearLayout vMineAccount;
    @Bind(R.id.v_mine_about_us)
    LinearLayout vMineAboutUs;
    @Bind(R.id.v_mine_about_tj)
    LinearLayout vMineAboutTj;
    @Bind(R.id.v_mine_about_privacy)
    LinearLayout vMineAboutPrivacy;
    @Bind(R.id.tv_version_name)
    TextView tvVersionName;
    final UserModel userModel = new UserModel(TAG);
    final OrderModel orderModel = new OrderModel(TAG);

    public MainMineFragment() {
        // The tab name is 个人 and the title is empty.
        super("个人", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come first, because every line below reads the bound fields.
        ButterKnife.bind(this, rootView);
        // Registering before initData ensures the OrderNumRefreshEvent posted from the order
        // callback finds this subscriber.
        EventBus.getDefault().register(this);
        // Built after binding and before initData, which loops over it when the user is logged
        // out.
        tvOrderNumTextViews = new TextView[]{tvOrderNum1, tvOrderNum2, tvOrderNum3};
        // Shows an empty count until a coupon response arrives.
        tvCouponCount.setText("");
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running both again on each resume redraws the page and refetches the counts after a
        // login or logout done on another screen.
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        // Cancels OkGo requests tagged TAG before the fields that their callbacks write to are
        // cleared by unbind.
        OkGo.getInstance().cancelTag(TAG);
        // Pairs with the register call in onCreateView, so a view made again registers once and
        // no event reaches unbound views.
        EventBus.getDefault().unregister(this);
        // Clears the bound fields through the view binder, so no field may be used after this
        // point.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Adds nothing beyond the Fragment base behaviour.
        super.onDestroy();
    }

    /**
     * Each clicked id maps to one case that opens a screen through IntentHelper, starting from
     * getActivity().
     */
    @OnClick({R.id.signin_or_signup, R.id.v_me_order_all, R.id.v_order_1, R.id.v_order_2, R.id.v_order_3, R.id.v_order_4, R.id.v_order_5, R.id.tv_exit, R.id.v_mine_account, R.id.civ_mine_avatar,
            R.id.v_mine_coupons, R.id.v_mine_settings, R.id.v_mine_about_us, R.id.v_mine_about_tj, R.id.v_mine_about_privacy})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.signin_or_signup:
                IntentHelper.toLogin(getActivity());
                break;
            case R.id.tv_exit:
                // 删除数据代表退出登录
                ProjectApplication.instance().clearData();
                // Stored data is cleared before login opens, so the login screen starts with no
                // saved user.
                IntentHelper.toLogin(getActivity());
                break;
            case R.id.v_mine_account:
                IntentHelper.toInfoPage(getActivity());
                break;
            case R.id.civ_mine_avatar:
                // An empty stored avatar URL means there is nothing to show, so the click is
                // ignored.
                String avatarUrl = SharedPrefsUtil.getStringValue("user_avatar", "");
                if (!TextUtils.isEmpty(avatarUrl)) {
                    IntentHelper.toAvatar(getActivity(), avatarUrl);
                }
                break;
            case R.id.v_me_order_all:
                // The overview entry lists all orders; v_order_1 to v_order_4 map to UNPAID,
                // UNSHIPPED, UNDELIVERED and DELIVERED in that order.
                IntentHelper.toOrderList(getActivity(), OrderStatus.ALL);
                break;
            case R.id.v_order_1:
                IntentHelper.toOrderList(getActivity(), OrderStatus.UNPAID);
                break;
            case R.id.v_order_2:
                IntentHelper.toOrderList(getActivity(), OrderStatus.UNSHIPPED);
                break;
            case R.id.v_order_3:
                IntentHelper.toOrderList(getActivity(), OrderStatus.UNDELIVERED);
                break;
            case R.id.v_order_4:
                IntentHelper.toOrderList(getActivity(), OrderStatus.DELIVERED);
                break;
            case R.id.v_mine_coupons:
                IntentHelper.toCoupons(getActivity());
                // The new-coupon marker is hidden at once, and the next initData sets it again
                // from the server's hasNew.
                ivCouponNew.setVisibility(View.GONE);
                break;
            case R.id.v_mine_settings:
                IntentHelper.toAccountManager(getActivity());
                break;
            case R.id.v_mine_about_us:
                // Each info entry opens a web page with a fixed title and a URL read from
                // preferences, which defaults to "" when the key is unset.
                IntentHelper.toWebPage(getActivity(), "关于我们", SharedPrefsUtil.getStringValue("about_us_page", ""));
                break;
            case R.id.v_mine_about_tj:
                IntentHelper.toWebPage(getActivity(), "条件与条款", SharedPrefsUtil.getStringValue("term_of_service_page", ""));
                break;
            case R.id.v_mine_about_privacy:
                IntentHelper.toWebPage(getActivity(), "隐私政策", SharedPrefsUtil.getStringValue("privacy_page", ""));
                break;
        }
    }

    private void initView() {
        // FIT_XY stretches the loaded avatar to fill the view bounds.
        civMineAvatar.setScaleType(ImageView.ScaleType.FIT_XY);
        tvVersionName.setText(ProjectApplication.getAppVersionName());
        if (AuthorizationUtil.isLoggedIn()) {
            // 已登录
            vToLogin.setVisibility(View.GONE);
            vMineAvatarNickname.setVisibility(View.VISIBLE);
            tvMineInfoHeader.setVisibility(View.VISIBLE);
            vMineInfo.setVisibility(View.VISIBLE);
            // The value is trimmed so a whitespace-only entry counts as no avatar, in which case
            // the current image is left as it is.
            String avatar = SharedPrefsUtil.getStringValue("user_avatar", "").trim();
            if (!avatar.isEmpty())
                ImageLoadUtil.loadImage(getContext(), avatar, civMineAvatar);
            tvMineNickname.setText(SharedPrefsUtil.getStringValue("user_nickname", ""));
            // For a stored nickname abc the label reads 不是abc?退出.
            tvExit.setText("不是" + SharedPrefsUtil.getStringValue("user_nickname", "") + "?" + "退出");
            tvExit.setVisibility(View.VISIBLE);
        } else {
            // 未登录
            tvCouponCount.setText("");
            vToLogin.setVisibility(View.VISIBLE);
            vMineAvatarNickname.setVisibility(View.GONE);
            tvMineInfoHeader.setVisibility(View.GONE);
            vMineInfo.setVisibility(View.GONE);
            tvExit.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // When logged out, the counters are hidden and no requests are sent.
        if (!AuthorizationUtil.isLoggedIn()) {
            for (TextView textView : tvOrderNumTextViews) {        // unpaid unshipped undelivered
                textView.setVisibility(View.GONE);
            }
            return;
        }
        // 更新订单数量
        orderModel.getOrderNum(new ToastNotifiedCallback<Map<Integer, Long>>() {
            @Override
            public void handle(final Map<Integer, Long> numbers) {
                EventBus.getDefault().post(new OrderNumRefreshEvent(numbers));
            }
        });
        userModel.getCouponNum(new ToastNotifiedCallback<CouponNumResponse>() {
            @Override
            public void handle(CouponNumResponse data) {
                // Boolean.TRUE.equals treats a null hasNew as false and hides the marker. For the
                // count, a null num gives empty text, and num 3 gives "3张".
                ivCouponNew.setVisibility(Boolean.TRUE.equals(data.hasNew) ? View.VISIBLE : View.GONE);
                tvCouponCount.setText(data.num == null ? "" : data.num + "张");
            }
        });
    }

    @Subscribe
    public void onEvent(OrderNumRefreshEvent event) {
        final Map<Integer, Long> numbers = event.numbers;
        for (int i = 0; i < tvOrderNumTextViews.length; i++) {
            TextView textView = tvOrderNumTextViews[i];
            Long orderCount = numbers.get(i);
            // A missing or zero count hides the counter. For example, {0:2, 1:0} shows "2" in
            // tvOrderNum1 and hides tvOrderNum2 and tvOrderNum3.
            if (orderCount != null && orderCount > 0) {
                textView.setText(String.valueOf(orderCount));
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void event(AvatarChangedEvent avatarChangedEvent){
        // Loads the avatar carried by the event into the avatar view, using the activity as
        // context.
        ImageLoadUtil.loadImage(getActivity(),avatarChangedEvent.getAvatar(),civMineAvatar);
    }
}
