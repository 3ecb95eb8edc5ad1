/*
 * Draws six equal outlined cells across the view's width and one filled dot per entered digit.
 * Callers push the digit count through setPasswordLength, which triggers a redraw.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 *    desc   : 支付密码框：六个格子，已输入的位数显示成圆点
 */
public final class PasswordView extends View {

    private static final int PASSWORD_COUNT = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int passwordLength;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPasswordLength(int length) {
        passwordLength = length;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cell width comes from the view width, e.g. a 600 px wide view gives 100 px cells.
        float cell = getWidth() / (float) PASSWORD_COUNT;
        float height = getHeight();
        paint.setColor(0xFFCCCCCC);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < PASSWORD_COUNT; i++) {
            canvas.drawRect(i * cell, 0, (i + 1) * cell, height, paint);
        }
        paint.setColor(0xFF333333);
        paint.setStyle(Paint.Style.FILL);
        // Lengths above six still draw six dots, and zero or negative draws none. The radius is an
        // eighth of the smaller of cell width and height, e.g. 100×80 cells give 10 px dots.
        for (int i = 0; i < Math.min(passwordLength, PASSWORD_COUNT); i++) {
            canvas.drawCircle(i * cell + cell / 2, height / 2, Math.min(cell, height) / 8, paint);
        }
    }
}
