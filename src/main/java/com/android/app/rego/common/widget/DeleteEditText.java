/*
 * Keeps the right compound drawable in step with focus and text: a text watcher and onFocusChanged
 * both call updateClearIcon, which shows the clear icon only while the field is focused and not
 * empty, and onTouchEvent treats a release over that icon's strip as a request to clear.
 */
package com.android.app.rego.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText that shows a clear icon at its right end while it has focus and text. Tapping the
 * icon empties the field.
 */
public class DeleteEditText extends AppCompatEditText {

    private Drawable mClear;

    public DeleteEditText(Context context) {
        super(context);
        init();
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A platform icon, sized below to the text size so it lines up with the text.
        mClear = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        // setCompoundDrawables uses these bounds as given, so a 42 px text size gives a 42×42
        // icon.
        mClear.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Runs once so the starting icon state matches the field's initial text and focus.
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables set by layout or code and replaces only the
        // right one.
        setCompoundDrawables(drawables[0], drawables[1], show ? mClear : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // hasFocus already reflects the new state here, so the icon follows each focus change.
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release counts, and only while the icon is shown; the hit strip runs inward from
        // the right padding edge by the icon width, so width 600, padding 20 and a 42 px icon
        // clear from x = 538 upward.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClear.getBounds().width()) {
            // Setting empty text fires the watcher, which then hides the icon.
            setText("");
            // Consumes the release instead of passing it on to the normal EditText handling.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
