/*
 * Shows one avatar image full screen, loaded from the "avatar" intent extra. Tapping the image or
 * pressing back closes the screen with a fade-out exit animation.
 */
package com.android.app.rego.usercenter.view.info;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.app.rego.R;
import com.android.app.rego.common.base.BaseActivity;
import com.android.app.rego.common.util.ImageLoadUtil;

/**
 * 大头像
 */
public class AvatarActivity extends BaseActivity {


    ImageView ivAvatar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // hideSystemUI is called before super.onCreate and before the content view is set.
        hideSystemUI();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar);
        ivAvatar = findViewById(R.id.iv_avatar);
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 finish();
                // Enter animation 0 and fade_out as the exit give the same closing effect as
                // onBackPressed.
                overridePendingTransition(0, R.anim.fade_out);
            }
        });
        // A missing extra gives null, and that null is passed on to the image loader.
        ImageLoadUtil.loadImage(this,getIntent().getStringExtra("avatar"),ivAvatar);

    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.fade_out);
    }
}
