/*
 * An edit text that shows a clear icon at its end while it has focus and holds text, and empties
 * itself when a touch is lifted over that icon. The icon is recomputed on construction, on every
 * focus change and after every text change through the view's own TextWatcher, so clearing from
 * the touch handler also hides it.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 *    desc   : 带清除按钮的 EditText：有焦点且有文字时显示，点击清空
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    private final Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            // Bounds have to be set before the drawable is placed, because
            // setCompoundDrawablesRelative draws with them as given; onTouchEvent also uses their
            // width for the hit area.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        // Listening to itself keeps the icon in step with typing and with text set in code.
        addTextChangedListener(this);
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Start, top and bottom drawables are kept, and only the end slot is replaced.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // Only the lift of a touch counts. The hit area runs from the icon's left edge to the
        // view's right edge: with width 400, end padding 16 and an icon 48 wide, any x from 336 up
        // clears.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingEnd() - end.getBounds().width()) {
            setText("");
            // Consuming the lift keeps the superclass from handling it as well.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
