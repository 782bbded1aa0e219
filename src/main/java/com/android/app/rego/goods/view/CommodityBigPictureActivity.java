/*
 * Full-screen image viewer. It reads an image list and a starting position from the intent, shows
 * them in a multi-image view, and closes with a fade-out when an image is tapped or back is
 * pressed.
 */
package com.android.app.rego.goods.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.app.rego.R;
import com.android.app.rego.common.util.ActivityUtils;
import com.android.app.rego.common.widget.CommodityMultiImageView;

import java.util.List;

public class CommodityBigPictureActivity extends Activity {

    CommodityMultiImageView vCommodityImages;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_commodity_big_picture);
        vCommodityImages = findViewById(R.id.iv_commodity_images);
        // A raw List cast. It requires intent extras with a serializable list under list_data, and
        // the position defaults to 0 when none is given.
        vCommodityImages.setImageUrls((List) getIntent().getExtras().getSerializable("list_data"));
        vCommodityImages.setPosition(getIntent().getIntExtra("position", 0));
        vCommodityImages.setCallback(new CommodityMultiImageView.ImageClickCallback() {
            @Override public void onImageClicked(int position) {
                finish();
                // Called after finish so the closing uses the fade-out, with no enter animation
                // for the screen underneath.
                overridePendingTransition(0, R.anim.fade_out);
            }
        });
        ActivityUtils.hideBottomUIMenu(this);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.fade_out);
    }
}
