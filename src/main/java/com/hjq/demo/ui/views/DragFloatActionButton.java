/*
 * Moves the button by its translation, following raw touch positions. ACTION_DOWN records the
 * starting point. ACTION_MOVE shifts the view once the finger has moved past the touch slop.
 * ACTION_UP after a drag snaps the button to whichever side of the parent is closer. mDragging
 * carries the state across these events and decides whether UP is consumed here or passed on to
 * the superclass, where a click is handled.
 */
package com.hjq.demo.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 *    desc   : 可拖动的悬浮按钮（拖动时不算点击，松手后贴靠最近的左右边）
 */
public class DragFloatActionButton extends AppCompatImageView {

    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                // A new gesture always starts as a possible tap.
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used so the delta does not shift as the view moves
                // under the finger.
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Below the slop nothing moves, so a small wobble still counts as a tap; once
                // dragging has started, this check is skipped.
                if (!mDragging && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    break;
                }
                mDragging = true;
                setTranslationX(getTranslationX() + dx);
                setTranslationY(getTranslationY() + dy);
                // Resets the reference point so the next MOVE adds only the new distance.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    setPressed(false);
                    View parent = (View) getParent();
                    // 贴边：移到离得近的一侧
                    float left = getLeft() + getTranslationX();
                    // Compares the button's center with the parent's center. Example: parent 1080
                    // wide, left 0, translation 300, width 100 gives a center of 350, which is
                    // under 540, so the button goes left.
                    boolean toLeft = left + getWidth() / 2f < parent.getWidth() / 2f;
                    // A translation of -getLeft() puts the left edge at x 0; the other value puts
                    // the right edge at the parent's width.
                    setTranslationX(toLeft ? -getLeft() : parent.getWidth() - getWidth() - getLeft());
                    // Consuming UP after a drag keeps the superclass from treating the gesture as
                    // a click.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
