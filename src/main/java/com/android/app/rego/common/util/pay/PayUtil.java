/*
 * pay serialises the checkout's charge with Gson for PayService; the result string that comes back
 * is only logged before checkPaid asks the server through MainModel.payCallback with the charge
 * id. Both a server answer and a failed check end on the pay result page, so each PayService
 * callback leads to that page, either as paid or as unpaid.
 */
package com.android.app.rego.common.util.pay;

import android.app.Activity;

import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.ToastNotifiedCallback;
import com.android.app.rego.common.util.LoggerUtil;
import com.android.app.rego.goods.model.response.CheckoutResponse;
import com.android.app.rego.index.model.MainModel;
import com.example.pay.PayService;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

/**
 * Hands the charge to the payment provider, then asks the server whether the charge was paid
 * and opens the pay result page with its answer. A failed check counts as unpaid.
 */
public class PayUtil {

    private static final String TAG = "PayUtil";

    public static void pay(final Activity activity, final CheckoutResponse response) {
        PayService.pay(activity, new Gson().toJson(response.getCharge()), new PayService.PayCallback() {
            @Override
            public void onResult(String result) {
                LoggerUtil.d(TAG, result);
                // The result string does not decide the outcome; the server's answer about the
                // charge id does.
                checkPaid(activity, response);
            }
        });
    }

    private static void checkPaid(final Activity activity, final CheckoutResponse response) {
        new MainModel(TAG).payCallback(response.getChargeId(), new ToastNotifiedCallback<Boolean>() {
            @Override
            public void handle(Boolean paid) {
                // Boolean.TRUE.equals treats null data as unpaid, as well as false.
                IntentHelper.toPayResultPage(activity, Boolean.TRUE.equals(paid), response);
            }

            @Override
            public void failed(Response<BaseEntity<Boolean>> res, String message) {
                // Keeps the base class's toast before moving on to the result page.
                super.failed(res, message);
                IntentHelper.toPayResultPage(activity, false, response);
            }
        });
    }
}
