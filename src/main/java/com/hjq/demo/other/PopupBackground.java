/*
 * Drawable that fills a rectangle with a triangular arrow sticking out of one edge. Builder
 * collects the side, arrow position, arrow size and color, and apply sets the drawable as a view's
 * background and pads that edge. draw shrinks the bounds by the arrow size on the arrow side and
 * fills the arrow and the remaining rectangle as one path.
 */
package com.hjq.demo.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

/**
 *    desc   : 带箭头的弹窗背景：纯色矩形，在一条边上伸出一个三角箭头
 */
public final class PopupBackground extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /** 箭头所在的边 */
    private final int side;
    /** 箭头在这条边上的位置 */
    private final int gravity;
    /** 箭头高度 */
    private final int size;

    /**
     * Values are copied from the builder, so changing the builder later does not alter a drawable
     * that already exists.
     */
    private PopupBackground(Builder builder) {
        side = builder.side;
        gravity = builder.gravity;
        size = builder.size;
        paint.setColor(builder.color);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        float left = bounds.left, top = bounds.top, right = bounds.right, bottom = bounds.bottom;
        boolean vertical = side == Gravity.TOP || side == Gravity.BOTTOM;
        // length runs along the arrow's edge: the width for top or bottom arrows, the height for
        // side arrows.
        float length = vertical ? bounds.width() : bounds.height();
        float center;
        // The arrow's center sits two arrow sizes from the start or end of that edge, or in the
        // middle otherwise; for example, a 200 px edge with size 10 gives 20, 180 or 100.
        if (gravity == Gravity.START || gravity == Gravity.LEFT || gravity == Gravity.TOP) {
            center = size * 2;
        } else if (gravity == Gravity.END || gravity == Gravity.RIGHT || gravity == Gravity.BOTTOM) {
            center = length - size * 2;
        } else {
            center = length / 2;
        }
        path.reset();
        switch (side) {
            case Gravity.TOP:
                // For example, with bounds 200x100, size 10 and a centered arrow, the rectangle
                // starts at y 10 and the triangle runs (90,10), (100,0), (110,10), with its apex
                // on the original top edge.
                top += size;
                path.moveTo(left + center - size, top);
                path.lineTo(left + center, top - size);
                path.lineTo(left + center + size, top);
                break;
            case Gravity.BOTTOM:
                bottom -= size;
                path.moveTo(left + center - size, bottom);
                path.lineTo(left + center, bottom + size);
                path.lineTo(left + center + size, bottom);
                break;
            case Gravity.START:
            case Gravity.LEFT:
                left += size;
                path.moveTo(left, top + center - size);
                path.lineTo(left - size, top + center);
                path.lineTo(left, top + center + size);
                break;
            // Right, end and any other side value put the arrow on the right edge.
            default:
                right -= size;
                path.moveTo(right, top + center - size);
                path.lineTo(right + size, top + center);
                path.lineTo(right, top + center + size);
                break;
        }
        path.close();
        // The triangle and the rectangle only share an edge, so filling the combined path paints
        // both.
        path.addRect(left, top, right, bottom, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the areas beside the arrow are left unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    public static final class Builder {

        private int side = Gravity.TOP;
        private int gravity = Gravity.CENTER;
        private int size;
        private int color;

        public Builder(Context context) {
        }

        public Builder setSide(int side) {
            this.side = side;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * 设为 View 的背景，并在箭头那条边留出内边距
         */
        public void apply(View view) {
            view.setBackground(new PopupBackground(this));
            // Extra padding equal to the arrow size keeps content off the arrow. Each call adds it
            // again, and a side other than top, bottom, left, right, start or end adds none.
            view.setPadding(view.getPaddingLeft() + (side == Gravity.LEFT || side == Gravity.START ? size : 0),
                    view.getPaddingTop() + (side == Gravity.TOP ? size : 0),
                    view.getPaddingRight() + (side == Gravity.RIGHT || side == Gravity.END ? size : 0),
                    view.getPaddingBottom() + (side == Gravity.BOTTOM ? size : 0));
        }
    }
}
