package com.android.app.rego.common.event;

import android.content.Context;

import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.util.AuthorizationUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Runs an action that needs a login: at once when logged in, otherwise after the login screen
 * posts its LoginResultEvent.
 */
public class LoginEventDispatcher {

    public interface LoginEventCallBack {
        /**
         * 0 already logged in, 1 just logged in, -1 login cancelled.
         */
        void onLoginResult(int status);
    }

    private Context context;
    private LoginEventCallBack callBack;

    public LoginEventDispatcher(Context context) {
        this.context = context;
    }

    /**
     * The runnable is dropped when the login is cancelled.
     */
    public void call(final Runnable runnable) {
        dispatch(new LoginEventCallBack() {
            @Override
            public void onLoginResult(int status) {
                if (status == 0 || status == 1) {
                    runnable.run();
                }
            }
        });
    }

    public void dispatch(LoginEventCallBack callBack) {
        if (AuthorizationUtil.isLoggedIn()) {
            callBack.onLoginResult(0);
            return;
        }
        this.callBack = callBack;
        EventBus.getDefault().register(this);
        IntentHelper.toLogin(context);
    }

    @Subscribe
    public void onEvent(LoginResultEvent event) {
        EventBus.getDefault().unregister(this);
        callBack.onLoginResult(event.getType());
    }
}
