package com.android.app.rego;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.rego.common.http.BaseEntity;
import com.android.app.rego.common.http.ToastNotifiedCallback;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.common.widget.PasswordDeleteEditText;
import com.android.app.rego.usercenter.view.login.LoginActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import shopserver.ShopServer;

/**
 * Runs the app's screens under Robolectric against the shop replacement: a fresh store for each
 * test, helpers to wait for the app's HTTP calls, to follow the screens it opens and to read them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    @BeforeClass
    public static void startServer() {
        ShopServer.start();
    }

    @Before
    public void freshStore() {
        ShopServer.reset();
    }

    /**
     * Robolectric destroys no screen, so earlier tests' screens stay subscribed: each test gets a new
     * bus. ButterKnife ignores clicks until its re-enable post runs, which a test that failed in a
     * click never let run.
     */
    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** Lets the main looper and the app's HTTP calls run until cond holds. */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no HTTP call is in flight and every answer reached the main thread. */
    public static void settle() {
        int[] quiet = {0};
        await(() -> {
            boolean idle = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] > 3;
        });
    }

    /** Logs the seeded user in as the login screen does: the token goes to the stored preferences. */
    public static void loggedIn() {
        SharedPrefsUtil.putStringValue("token", ShopServer.store().tokenFor(PHONE));
    }

    /** Types the seeded phone and password on the login screen and taps the login button. */
    public static LoginActivity logIn(LoginActivity login, String password) {
        type(login, R.id.et_telephone, PHONE);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.tv_login_btn);
        return login;
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The screen that from started last, opened as the system would; fails if it is not of type. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to open, got " + intent);
        }
        return open(type, intent);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a click on " + view);
        }
        settle();
    }

    public static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        if (view instanceof PasswordDeleteEditText) {
            ((PasswordDeleteEditText) view).setText(text);
        } else {
            ((TextView) view).setText(text);
        }
    }

    /** The addresses of the calls that steps make, as they go out. */
    public static List<String> sent(Runnable steps) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        List<String> urls = new CopyOnWriteArrayList<>();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addNetworkInterceptor(chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).build());
        try {
            steps.run();
        } finally {
            OkGo.getInstance().setOkHttpClient(client);
        }
        return urls;
    }

    /** The back key, pressed and let go. */
    public static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Row pos of a list, made and bound by its adapter as the list would. */
    @SuppressWarnings("unchecked")
    public static View row(View list, int pos) {
        if (list instanceof AdapterView) {
            return ((AdapterView<?>) list).getAdapter().getView(pos, null, (ViewGroup) list);
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = ((RecyclerView) list).getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    /** The shown list row under root (a child of a list) with a text view reading text, else containing it. */
    public static View row(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.sort(Comparator.comparing(v -> !(v instanceof TextView && ((TextView) v).getText().toString().equals(text))));
        for (View view : found) {
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
                while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                return view;
            }
        }
        throw new AssertionError("no row with " + text + " in\n" + screenText(root));
    }

    public static View row(Activity screen, String text) {
        return row(screen.getWindow().getDecorView(), text);
    }

    /** The address that the image view was last asked (through Glide) to show. */
    public static Object shown(Activity activity, int id) throws Exception {
        Object request = activity.findViewById(id).getTag(R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A finger pulling the view down by dy pixels (up when dy < 0), then the calls it starts. */
    public static void pull(View view, float dy) {
        float[] ys = {100, 100 + dy / 10, 100 + dy, 100 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(0, i * 20, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** Makes WeChat installed: its package with the signature the SDK checks for. */
    public static void installWeChat() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** What a model call answered: the data on status 0, else the status and message. */
    public abstract static class Answer<T> extends ToastNotifiedCallback<T> {
        T data;
        Integer status;
        String message;

        @Override
        public void handle(T data) {
            this.data = data;
            status = 0;
        }

        @Override
        public void failed(Response<BaseEntity<T>> response, String message) {
            status = response.body() == null ? -1 : response.body().getStatus();
            this.message = message;
        }

        T await() {
            AppTestCase.await(() -> status != null);
            return data;
        }
    }

    /** Every visible text on the screen, one per line. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
