// Stand-in for the payment provider's SDK (a billing service, not served). It answers unpaid
// ("cancel") unless test code sets PayService.paid; then, like the real provider, it first tells
// the shop server that the charge was paid and answers "success".
package com.example.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class PayService {

    public static final String SUCCESS = "success";
    public static final String FAIL = "fail";
    public static final String CANCEL = "cancel";

    static final String NOTIFY_URL = "http://www.shop.example/api/charge/notify";

    /** Only test code sets this; no app code does. */
    public static volatile boolean paid;

    public interface PayCallback {
        /** Called on the main thread with SUCCESS, FAIL or CANCEL. */
        void onResult(String result);
    }

    private PayService() {
    }

    /** charge is the charge object as JSON; its "id" is the id of the charge the server knows. */
    public static void pay(Activity activity, final String charge, final PayCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (!paid) {
            main.post(() -> callback.onResult(CANCEL));
            return;
        }
        new Thread(() -> {
            String result = notifyServer(charge) ? SUCCESS : FAIL;
            main.post(() -> callback.onResult(result));
        }).start();
    }

    private static boolean notifyServer(String charge) {
        // The app's Gson turns a numeric id into 12.0, so numbers are sent as whole numbers.
        JsonPrimitive id = JsonParser.parseString(charge).getAsJsonObject().getAsJsonPrimitive("id");
        Request request = new Request.Builder().url(NOTIFY_URL)
                .post(new FormBody.Builder().add("chargeid", id.isNumber() ? String.valueOf(id.getAsLong()) : id.getAsString()).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            return false;
        }
    }
}
