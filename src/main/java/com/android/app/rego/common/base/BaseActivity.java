package com.android.app.rego.common.base;

import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.app.rego.common.util.ActivityUtils;

/**
 * Base of every app screen. The hide* helpers that run before super.onCreate only set window
 * features and flags.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected void hideTitleBar() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void hideSystemUI() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void hideBottomBar() {
        ActivityUtils.hideBottomUIMenu(this);
    }
}
