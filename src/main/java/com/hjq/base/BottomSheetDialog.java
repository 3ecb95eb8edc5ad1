/*
 * Shows a BaseDialog docked at the bottom of the screen at full width. Each time the dialog
 * starts, its height comes from the Behavior's peekHeight when that value is positive; otherwise
 * the dialog wraps its content.
 */
package com.hjq.base;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 *    desc   : 底部弹出的 Dialog，先露出 peekHeight 的高度
 */
public class BottomSheetDialog extends BaseDialog {

    private final Behavior behavior = new Behavior();

    public BottomSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Behavior getBottomSheetBehavior() {
        return behavior;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Runs in onStart, after create has set the window attributes, so these values
            // override the Builder's width, height and gravity. Example: peekHeight 0 gives
            // WRAP_CONTENT, and 600 gives a window 600 pixels tall.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    behavior.peekHeight > 0 ? behavior.peekHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static final class Behavior {

        private int peekHeight;

        public void setPeekHeight(int peekHeight) {
            this.peekHeight = peekHeight;
        }
    }
}
