/*
 * Shows a bottom sheet with two pay channels, highlights the current one and reports the tapped
 * row as an integer code through a UICallback before closing. The constructor inflates the layout
 * and binds the views, so setChannel can run any time after construction. setCallback must be
 * called before a row can be tapped, because onViewClicked calls the callback directly. Closing
 * with the icon or by touching outside reports nothing.
 */
package com.android.app.rego.goods.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.rego.R;
import com.android.app.rego.common.lang.UICallback;

public class SelectPayChannelDialog extends Dialog {

    @Bind(R.id.iv_close)
    ImageView ivCloseDialog;
    @Bind(R.id.iv_pay_ali_selected)
    ImageView ivAliPaySelected;
    @Bind(R.id.v_pay_ali)
    LinearLayout vAliPay;
    @Bind(R.id.iv_pay_wechat_selected)
    ImageView ivWeChatPaySelected;
    @Bind(R.id.v_pay_wechat)
    LinearLayout vWeChatPay;

    private UICallback<Integer> callback;
    /**
     * Holds the value last given to setChannel. It only drives the highlight; the click handler
     * reports the tapped row's own code, not this field.
     */
    private int channel;

    private Context context;

    public SelectPayChannelDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
        // initView runs inside the constructor, so the bound view fields are set before any public
        // method can touch them.
        initView();
    }

    private void initView() {
        setDialogTheme();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_pay_channel, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    public void setChannel(int channel) {
        this.channel = channel;
        setViewData();
    }

    // channel 0 = Alipay, 1 = WeChat Pay
    private void setViewData() {
        // Example: setChannel(1) shows the WeChat check mark, gives that row the base background
        // and resets the Alipay row. A value other than 0 or 1 matches neither branch and leaves
        // the views unchanged.
        if (channel == 0) {
            ivAliPaySelected.setVisibility(View.VISIBLE);
            vAliPay.setBackgroundColor(ContextCompat.getColor(context, R.color.base_bg_color));

            // The other row is reset on purpose, because setChannel can run again on the same
            // dialog and would otherwise leave both rows highlighted.
            vWeChatPay.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            ivWeChatPaySelected.setVisibility(View.GONE);
        } else if (channel == 1) {
            ivWeChatPaySelected.setVisibility(View.VISIBLE);
            vWeChatPay.setBackgroundColor(ContextCompat.getColor(context, R.color.base_bg_color));

            vAliPay.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            ivAliPaySelected.setVisibility(View.GONE);
        }
    }

    private void setDialogTheme() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // Zero decor padding together with the MATCH_PARENT width lets the sheet fill the screen
        // width, and its height follows the content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * 回调
     */
    public void setCallback(UICallback<Integer> callback) {
        this.callback = callback;
    }

    @OnClick({R.id.iv_close, R.id.v_pay_ali, R.id.v_pay_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Closing only dismisses the dialog; the callback is not told anything.
                dismiss();
                break;
            case R.id.v_pay_ali:
                // Sends the same code that setViewData uses for Alipay, so passing it back to
                // setChannel highlights this row. The callback runs before the dialog is
                // dismissed.
                callback.accept(0);
                dismiss();
                break;
            case R.id.v_pay_wechat:
                callback.accept(1);
                dismiss();
                break;
            default:
                break;
        }
    }
}
