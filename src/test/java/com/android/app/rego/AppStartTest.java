package com.android.app.rego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.index.view.HomeDock;
import com.android.app.rego.index.view.MainActivity;
import com.android.app.rego.usercenter.view.login.SplashActivity;
import com.android.app.rego.usercenter.view.login.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class AppStartTest extends AppTestCase {

    /** Starts the launcher that the manifest names, grants its permissions, lets the splash run. */
    static SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launcher)
                .setup().get();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return splash;
    }

    @Test
    public void withoutTokenTheLauncherEndsOnWelcome() {
        SplashActivity splash = launch();
        next(splash, WelcomeActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withTokenTheLauncherEndsOnMainWithFiveTabs() {
        loggedIn();
        SplashActivity splash = launch();
        MainActivity main = next(splash, MainActivity.class);
        HomeDock dock = main.findViewById(R.id.main_dock);
        assertEquals(5, dock.getChildCount());
        // the token was refreshed through /user/authtoken and is still there
        assertTrue(!SharedPrefsUtil.getStringValue("token", "").isEmpty());
    }
}
