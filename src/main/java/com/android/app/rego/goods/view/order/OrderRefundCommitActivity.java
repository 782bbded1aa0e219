/*
 * Shows the form for asking a refund on one item of an order and submits it through
 * OrderRefundPresenter. onCreate inflates the layout, binds views, wires listeners in initView,
 * then fills the form from the two parcelable extras in initData. The quantity field drives the
 * refund ceiling: the minus and plus clicks change its text, and its watcher clamps the value and
 * recomputes the maximum amount. Picked images live in selectList, which the picker, the image
 * slots and the submit share. commitRefund validates the inputs, disables the button, and calls
 * the presenter; refundCommitSuccess or refundCommitFail re-enable it.
 */
package com.android.app.rego.goods.view.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.R;
import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.base.NavigationActivity;
import com.android.app.rego.common.event.OrderDetailRefreshEvent;
import com.android.app.rego.common.lang.UICallback;
import com.android.app.rego.common.manager.ActivityStackManager;
import com.android.app.rego.common.util.CurrencyUtils;
import com.android.app.rego.common.util.GlideEngine;
import com.android.app.rego.common.util.ImageLoadUtil;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.common.util.ToastUtil;
import com.android.app.rego.goods.model.entity.order.OrderDetailGoodsBean;
import com.android.app.rego.goods.model.entity.order.OrderDetailGoodsItemBean;
import com.android.app.rego.goods.model.entity.order.OrderRefundReason;
import com.android.app.rego.goods.presenter.order.OrderRefundPresenter;
import com.android.app.rego.goods.view.dialog.OrderRefundReasonDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 退款时候页面
 *
 */

public class OrderRefundCommitActivity extends NavigationActivity {

    @Bind(R.id.iv_commodity_picture)
    ImageView ivCommodityPicture;
    @Bind(R.id.tv_commodity_name)
    TextView tvCommodityName;
    @Bind(R.id.tv_commodity_desc)
    TextView tvCommodityDesc;
    @Bind(R.id.tv_commodity_amount)
    TextView tvCommodityAmount;
    @Bind(R.id.tv_refund_reason_label)
    TextView tvRefundReasonLabel;
    @Bind(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @Bind(R.id.tv_refund_count_label)
    TextView tvRefundCountText;
    @Bind(R.id.num_sub)
    ImageView numLes;
    @Bind(R.id.tv_item_quantity)
    TextView tvCartNum;
    @Bind(R.id.num_add)
    ImageView numAdd;
    @Bind(R.id.tv_refund_amount_label)
    TextView tvRefundAmountText;
    @Bind(R.id.tv_refund_amount_max)
    TextView tvRefundAmountMoney;
    @Bind(R.id.et_refund_amount)
    EditText etRefundAmount;
    @Bind(R.id.tv_refund_desc_label)
    TextView tvRefundDescText;
    @Bind(R.id.et_refund_desc)
    EditText etDesc;
    @Bind(R.id.iv_refund_image_1)
    ImageView ivRefundImage1;
    @Bind(R.id.iv_refund_image_2)
    ImageView ivRefundImage2;
    @Bind(R.id.iv_refund_image_3)
    ImageView ivRefundImage3;
    @Bind(R.id.iv_refund_image_4)
    ImageView ivRefundImage4;
    @Bind(R.id.tv_refund_commit)
    TextView tvCommit;


    /**
     * Set in initPresenter and released in onDestroy; commitRefund sends the request through it.
     */
    OrderRefundPresenter mPresenter;

    /**
     * Reason choices built from the string array in initData and handed to the dialog each time it
     * is shown.
     */
    private List<OrderRefundReason> mReasons = new ArrayList<>();
    /**
     * Holds the current image selection; it is passed back to the picker as the preselection and
     * sent to the presenter on submit, and each picker result replaces it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Created on first use and reused for later taps.
     */
    private OrderRefundReasonDialog mReasonDialog;
    private OrderDetailGoodsItemBean mItemBean;
    private OrderDetailGoodsBean mGoodBean;

    /**
     * The layout is inflated into the inherited container before ButterKnife.bind, because the
     * binder requires every bound id to exist. initView only registers listeners, and initData
     * then loads the item, so the quantity watcher does not fire during setup.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_order_refund_commit, container);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Both extras must be present; the bean gives the picture and name, the item gives price,
        // quantity, refundable count and order item id.
        mGoodBean = getIntent().getExtras().getParcelable("order_data");
        mItemBean = getIntent().getExtras().getParcelable("order_item_data");

        ImageLoadUtil.loadImage(context, mGoodBean.getPicUrl(), ivCommodityPicture);
        tvCommodityName.setText(mGoodBean.getCommodityName());

        // Amounts are kept as long values in hundredth units. For example, a paid price of 1250
        // with quantity 2 shows a paid total of cnyStr(2500), and 1 refundable unit shows
        // cnyStr(1250).
        long price = mItemBean.getPaidPrice();
        long num = mItemBean.getQuantity();
        long refundableQuantity = mItemBean.getRefundable();
        tvCommodityAmount.setText("实付金额: " + CurrencyUtils.cnyStr(price * num));
        tvCommodityDesc.setText("共" + refundableQuantity + "件商品可退款,合计:" + CurrencyUtils.cnyStr(refundableQuantity * price));

        // The ceiling and the prefilled amount start at one unit's price; the quantity watcher
        // updates both whenever the count changes.
        tvRefundAmountMoney.setText("最多" + CurrencyUtils.cnyStr(price));
        etRefundAmount.setText(CurrencyUtils.cnyStrWithoutSymbol(mItemBean.getPaidPrice()));

        // Reason ids run from 1 in array order, so the first string gets id 1.
        String[] reasons = getResources().getStringArray(R.array.order_refund_reasons);
        for (int i = 0; i < reasons.length; i++) {
            OrderRefundReason tmp = new OrderRefundReason();
            tmp.setId(i + 1);
            tmp.setReason(reasons[i]);
            mReasons.add(tmp);
        }

        // One colored span is appended to the reason, amount and count labels as a required-field
        // marker.
        String rf = "(必填)";
        SpannableString ss = new SpannableString(rf);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_E31436))
                , 0, rf.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRefundReasonLabel.append(ss);
        tvRefundReasonLabel.setMovementMethod(LinkMovementMethod.getInstance());
        tvRefundAmountText.append(ss);
        tvRefundAmountText.setMovementMethod(LinkMovementMethod.getInstance());
        tvRefundCountText.append(ss);
        tvRefundCountText.setMovementMethod(LinkMovementMethod.getInstance());
    }


    private void initView() {
        showBack();
        setTitleText("填写售后申请");
        // The right-hand action opens a web page whose address is read from shared preferences
        // under "after_sale_page", with an empty default.
        showRightText("售后政策", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.toWebPage(context, "售后政策", SharedPrefsUtil.getStringValue("after_sale_page", ""));
            }
        });

        tvCartNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Clamps the count to the range 1 to the refundable count. An out-of-range value is
            // rewritten, which fires this watcher again with the clamped text, and that second
            // pass updates the amounts; the return avoids doing it twice. For example, with 3
            // refundable, typing 5 becomes "3", and the second pass sets the ceiling for 3 units.
            // Non-numeric text throws NumberFormatException, a subclass of
            // IllegalArgumentException, and resets the count to 1.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int count = Integer.parseInt(tvCartNum.getText().toString());
                    if (count < 1) {
                        tvCartNum.setText("1");
                        return;
                    }
                    if (count > mItemBean.getRefundable()) {
                        tvCartNum.setText(String.valueOf(mItemBean.getRefundable()));
                        return;
                    }
                    // The ceiling and the prefilled amount both become count times the unit's paid
                    // price; for example, 2 units at 1250 give 2500.
                    long maxAmount = count * mItemBean.getPaidPrice();
                    tvRefundAmountMoney.setText("最多" + CurrencyUtils.cnyStr(maxAmount));
                    etRefundAmount.setText(CurrencyUtils.cnyStrWithoutSymbol(maxAmount));

                } catch (IllegalArgumentException e) {
                    tvCartNum.setText("1");
                }


            }
        });
        // Runs on both focus gain and loss, but corrects only on loss. The text is turned into
        // hundredths by multiplying by 100 and truncating, and empty text counts as 0. For
        // example, with 2 units at 1000, an entry of "25" gives 2500, which exceeds 2000 and is
        // replaced by the ceiling; lower amounts are kept as typed.
        etRefundAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                int num = Integer.parseInt(tvCartNum.getText().toString());
                String amountText = etRefundAmount.getText().toString().trim();
                long amount;
                try {
                    amount = TextUtils.isEmpty(amountText) ? 0 : (long) (Double.valueOf(amountText) * 100);
                } catch (IllegalArgumentException e) {
                    // Text that is no number, such as ".", is left for the submit check to refuse.
                    return;
                }

                if (!hasFocus && amount > mItemBean.getPaidPrice() * num) {
                    etRefundAmount.setText(CurrencyUtils.cnyStrWithoutSymbol(mItemBean.getPaidPrice() * num));
                }
            }
        });
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etRefundAmount.getWindowToken(), 0);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderRefundPresenter(this);
    }

    /**
     * The count is parsed before the switch, so it is read on every click, including reason, image
     * and submit taps.
     */
    @OnClick({R.id.tv_refund_commit, R.id.tv_refund_reason, R.id.num_sub, R.id.num_add
            , R.id.iv_refund_image_1, R.id.iv_refund_image_2, R.id.iv_refund_image_3, R.id.iv_refund_image_4})
    public void onViewClicked(View view) {
        int count = Integer.valueOf(tvCartNum.getText().toString());
        switch (view.getId()) {

            // A count of 1 or less stays put; otherwise the lower text triggers the watcher, which
            // recomputes the ceiling.
            case R.id.num_sub:
                if (count <= 1) {
                    break;
                }
                tvCartNum.setText(String.valueOf(count - 1));
                break;

            // The plus button stops at the refundable count, which matches the clamp in the
            // watcher.
            case R.id.num_add:
                if (count >= mItemBean.getRefundable()) {
                    break;
                }
                tvCartNum.setText(String.valueOf(count + 1));
                break;

            case R.id.tv_refund_reason:
                showReasonDialog();
                break;

            case R.id.iv_refund_image_1:
            case R.id.iv_refund_image_2:
            case R.id.iv_refund_image_3:
            case R.id.iv_refund_image_4:
                // Opens a multi-select gallery with the camera allowed, from one to four images,
                // with the current selectList preselected. The result arrives in onActivityResult
                // under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .minSelectNum(1)
                        .maxSelectNum(4)
                        .theme(R.style.picture_style)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .compress(true)
                        .synOrAsy(true)
                        .selectionMedia(selectList)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;

            case R.id.tv_refund_commit:
                commitRefund();
                break;
        }
    }

    /**
     * A new callback is set on each show, and it writes the chosen reason's text into
     * tvRefundReason, which commitRefund then checks for being non-empty.
     */
    private void showReasonDialog() {
        if (mReasonDialog == null) {
            mReasonDialog = new OrderRefundReasonDialog(context);
        }

        mReasonDialog.setCallback(new UICallback<OrderRefundReason>() {
            @Override
            public void accept(OrderRefundReason reason) {
                tvRefundReason.setText(reason.getReason());
            }
        });
        mReasonDialog.show(mReasons);
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops: reason, count, amount
     * present, amount format, then parsing.
     */
    private void commitRefund() {
        if (TextUtils.isEmpty(tvRefundReason.getText())) {
            ToastUtil.shortToast(context, "请选择退款原因");
            return;
        }
        if (TextUtils.isEmpty(tvCartNum.getText())) {
            ToastUtil.shortToast(context, "请选择退款数量");
            return;
        }

        if (TextUtils.isEmpty(etRefundAmount.getText())) {
            ToastUtil.shortToast(context, "请填写退款金额");
            return;
        }
        // The amount must be digits with an optional one or two decimal places. "12", "12.5" and
        // "12.50" pass, while "12.", ".5" and "12.345" are refused.
        if (!etRefundAmount.getText().toString().trim().matches("\\d+(\\.\\d{1,2})?")) {
            ToastUtil.shortToast(context, "请输入正确的金额");
            return;
        }


        int count;
        try {
            count = Integer.parseInt(tvCartNum.getText().toString());
        } catch (IllegalArgumentException e) {
            ToastUtil.shortToast(context, "输入的数量有误");
            return;
        }
        long amount;
        try {
            amount = CurrencyUtils.cents(Double.parseDouble(etRefundAmount.getText().toString()));

        } catch (IllegalArgumentException e) {
            ToastUtil.shortToast(context, "输入的金额有误");
            return;
        }

        String refundReason = tvRefundReason.getText().toString();
        String refundDesc = etDesc.getText().toString();
        // The button is disabled while the request is pending so it cannot be sent twice. Only
        // refundCommitSuccess or refundCommitFail enable it again.
        tvCommit.setText("正在提交");
        tvCommit.setEnabled(false);
        mPresenter.refundCommit(String.valueOf(mItemBean.getOrderItemId())
                , count, amount, refundReason, refundDesc, selectList);
    }

    /**
     * A cancelled or failed pick returns early and leaves the earlier selection and previews
     * untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // All slots are reset before drawing, so a smaller new selection does not leave
                // old previews in the extra slots. Index i fills slot i+1, and indexes past 3 are
                // not shown.
                resetImageRes();
                if (selectList != null && selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        if (i == 0) {
                            ivRefundImage1.setScaleType(ImageView.ScaleType.FIT_XY);
                            ImageLoadUtil.loadImage(context, "file://" + ImageLoadUtil.pickedPath(selectList.get(0)), ivRefundImage1);
                        } else if (i == 1) {
                            ivRefundImage2.setScaleType(ImageView.ScaleType.FIT_XY);
                            ImageLoadUtil.loadImage(context, "file://" + ImageLoadUtil.pickedPath(selectList.get(1)), ivRefundImage2);
                        } else if (i == 2) {
                            ivRefundImage3.setScaleType(ImageView.ScaleType.FIT_XY);
                            ImageLoadUtil.loadImage(context, "file://" + ImageLoadUtil.pickedPath(selectList.get(2)), ivRefundImage3);
                        } else if (i == 3) {
                            ivRefundImage4.setScaleType(ImageView.ScaleType.FIT_XY);
                            ImageLoadUtil.loadImage(context, "file://" + ImageLoadUtil.pickedPath(selectList.get(3)), ivRefundImage4);
                        }
                    }

                }
                break;
        }
    }

    /**
     * Returns each slot to the add icon centered inside its bounds, undoing the FIT_XY scaling
     * used for previews.
     */
    private void resetImageRes() {
        ivRefundImage1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivRefundImage2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivRefundImage3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivRefundImage4.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivRefundImage1.setImageResource(R.drawable.icon_refund_image_add);
        ivRefundImage2.setImageResource(R.drawable.icon_refund_image_add);
        ivRefundImage3.setImageResource(R.drawable.icon_refund_image_add);
        ivRefundImage4.setImageResource(R.drawable.icon_refund_image_add);
    }

    /**
     * Restores the button, passes 2 to finishToActivity in ActivityStackManager, and then posts
     * OrderDetailRefreshEvent so subscribers can reload the order detail.
     */
    public void refundCommitSuccess() {
        ToastUtil.shortToast(context, "提交成功");
        tvCommit.setText("提交");
        tvCommit.setEnabled(true);
        ActivityStackManager.getManager().finishToActivity(2);
        EventBus.getDefault().post(new OrderDetailRefreshEvent());

    }

    /**
     * Re-enables the button and restores its label so the user can retry with the same inputs.
     */
    public void refundCommitFail() {
        ToastUtil.shortToast(context, "提交失败");
        tvCommit.setEnabled(true);
        tvCommit.setText("提交");
    }

    public Context getContext() {
        return context;
    }

    /**
     * The presenter is released before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }
}
