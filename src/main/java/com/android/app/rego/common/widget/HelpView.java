/*
 * Builds a grey, centred, padded text link that fills the frame's width. A tap opens a web page
 * titled with the link's own text, at the URL stored in shared preferences under
 * "after_sale_page".
 */
package com.android.app.rego.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.app.rego.common.base.IntentHelper;
import com.android.app.rego.common.util.SharedPrefsUtil;
import com.android.app.rego.common.util.ScreenUtil;

/**
 * A footer link to the after-sale policy page (the URL stored as "after_sale_page").
 */
public class HelpView extends FrameLayout {

    public HelpView(Context context) {
        this(context, null);
    }

    public HelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView text = new TextView(context);
        text.setText("售后政策");
        text.setTextColor(Color.GRAY);
        text.setGravity(Gravity.CENTER);
        int padding = ScreenUtil.dip2px(16);
        text.setPadding(padding, padding, padding, padding);
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is looked up at each tap, so a value stored after the view was built is
                // still used. An unset key yields the empty string.
                IntentHelper.toWebPage(getContext(), "售后政策", SharedPrefsUtil.getStringValue("after_sale_page", ""));
            }
        });
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setViewBackground(int color) {
        // Colours the surrounding frame, not the text.
        setBackgroundColor(color);
    }
}
