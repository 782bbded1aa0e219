/*
 * Launches the app through the manifest's launcher intent and checks where the splash screen
 * leads: to the welcome screen with no stored token or with one the server rejects, and otherwise
 * to the main screen with a refreshed token. launch grants both runtime permissions before the
 * splash starts, then moves the main looper 2.1 seconds on so the splash's delayed step runs. The
 * permission test builds the splash without granting anything and answers its request by hand with
 * one grant and one denial.
 */
package com.android.app.rego;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.index.view.HomeDock;
import com.android.app.rego.index.view.MainActivity;
import com.android.app.rego.usercenter.view.login.SplashActivity;
import com.android.app.rego.usercenter.view.login.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

public class AppStartTest extends AppTestCase {

    /** Starts the launcher that the manifest names, grants its permissions, lets the splash run. */
    static SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The intent the package manager gives for the package, so the manifest's launcher entry
        // is what starts.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher)
                .setup().get();
        settle();
        // Runs tasks the splash posted with a delay of up to 2.1 seconds, after which it has
        // opened the next screen.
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
        // Kept before the launch to prove that the splash replaced the token.
        String stored = SharedPrefsUtil.getStringValue("token", "");
        SplashActivity splash = launch();
        MainActivity main = next(splash, MainActivity.class);
        HomeDock dock = main.findViewById(R.id.main_dock);
        // The dock holds one child per tab, five in all.
        assertEquals(5, dock.getChildCount());
        // the token was refreshed through /user/authtoken
        assertNotEquals(stored, SharedPrefsUtil.getStringValue("token", ""));
        assertTrue(!SharedPrefsUtil.getStringValue("token", "").isEmpty());
    }

    @Test
    public void anExpiredTokenIsDroppedWithTheAppsMessage() {
        // A token the server does not know, which the splash must drop.
        SharedPrefsUtil.putStringValue("token", "expired");
        SplashActivity splash = launch();
        assertEquals("登录授权已过期，请重新登录", toast());
        next(splash, WelcomeActivity.class);
    }

    @Test
    public void theLauncherAsksForItsPermissionsAndADenialEndsTheApp() {
        // Built without the launcher intent or any granted permission, so the splash asks for both
        // on start.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest ask = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, ask.requestedPermissions);
        // One grant with one denial is enough for the splash to toast and finish.
        splash.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("缺少必要的权限，运行失败！", toast());
        assertTrue(splash.isFinishing());
    }
}
