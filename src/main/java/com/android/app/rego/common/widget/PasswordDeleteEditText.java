/*
 * Wraps a DeleteEditText in a frame and exposes just the text, hint and focus calls, each passed
 * straight to the inner field. The only constructor takes an AttributeSet, so the view is built by
 * inflation from a layout.
 */
package com.android.app.rego.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * A password field with a clear icon. It wraps a DeleteEditText; android:hint from the layout is
 * passed on to it.
 */
public class PasswordDeleteEditText extends FrameLayout {

    private final DeleteEditText mEditText;

    public PasswordDeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new DeleteEditText(context);
        // The password variation makes the field mask the characters it shows.
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Removes the inner field's own background so that the frame's look shows instead.
        mEditText.setBackground(null);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        // The hint is null when the layout sets none. recycle must follow so the TypedArray is
        // released.
        mEditText.setHint(a.getText(0));
        a.recycle();
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
    }

    public void setHint(CharSequence hint) {
        mEditText.setHint(hint);
    }

    public void requestFocusForEditText() {
        mEditText.requestFocus();
    }
}
