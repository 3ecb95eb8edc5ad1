/*
 * Draws a countdown ring: a background circle and, when isGradient is set, an arc that grows
 * clockwise from twelve o'clock as the count runs down. Attributes are read once in the
 * constructor, and the paints exist only when circleWidth is positive. One linear ValueAnimator of
 * one second per cycle drives the countdown. Each repeat decrements remainingCount and calls
 * onRepeat, each frame calls onTick and recomputes sweep, and the end calls onFinish. Callers set
 * setCountDown before start(), and pause, reset and restart all act on the same animator.
 * onMeasure has to run before drawing, because it stores the size and builds the arc rectangle.
 */
package com.hjq.demo.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.hjq.demo.R;
import com.hjq.demo.utils.DisplayUtils;

public class CircleCountDownView extends View {

    private int width;
    private int height;
    private int padding;    //进度条或者内圆的paddding
    /**
     * Denominator of sweep, so it has to be positive before a run begins.
     */
    private int initialCount;
    private CountDownListener listener;
    /**
     * When null, progress is the cycle fraction squared.
     */
    private ProgressInterpolator interpolator;

    private Paint progressPaint;  //进度条画笔,支持渐变效果
    private int startColor;
    private int endColor;
    private boolean gradientEnabled; //是否可以设置渐变
    private int gradientRadius;  //渐变半径
    private int gradientSpread;
    private int strokeWidth;  //环宽


    private Paint ringPaint;   //画环的背景色
    private RectF arcRect;  //画弧的覆盖区域

    private BitmapShader shader;

    private Paint textPaint;   //画文本


    private ValueAnimator animator;

    /**
     * Units still left. It drops by one on each animator repeat, and at 0 the next frame cancels
     * the run.
     */
    private int remainingCount;


    //动画进度条的大小
    private float sweep;
    private float progress;
    private float cachedSweep;
    private float cachedSweepAlt;
    private float lastProgress;

    public CircleCountDownView(Context context) {
        this(context, null);
    }

    /**
     * Builds the square shared by the arc and the ring, centered in the view and inset by padding
     * plus half the stroke. Example: 200x100 view, stroke 10, padding 5 gives side 100-10-10=80,
     * left 5+50+5=60, top 5+0+5=10, so the rect is (60,10,140,90).
     */
    private void updateArcRect() {
        // Without a stroke there are no ring or progress paints, so nothing is laid out.
        if (strokeWidth <= 0) return;
        int minLength = Math.min(width, height);
        float realWidth = minLength - strokeWidth - padding * 2;
        float widthOffset = width > height ? (width - height) / 2 : 0;
        float left = strokeWidth / 2 + widthOffset + padding;
        float heightOffset = height > width ? (height - width) / 2 : 0;
        float top = strokeWidth / 2 + heightOffset + padding;
        arcRect = new RectF(left, top, left + realWidth, top + realWidth);
        // The gradient is anchored at the rect's top-left, so it is rebuilt on every measure.
        if (gradientEnabled) {
            LinearGradient linearGradient = new LinearGradient(left, top, left + gradientRadius * 2, top + gradientRadius * 2, startColor, endColor, Shader.TileMode.MIRROR);
            progressPaint.setShader(linearGradient);
        }
    }

    /**
     * Reads the styled attributes, creates the paints, and then sets up the animator and its
     * listeners.
     */
    private void initAttributes(AttributeSet attrs) {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CircleCountDownView);
        padding = array.getDimensionPixelSize(R.styleable.CircleCountDownView_countdownPadding, DisplayUtils.dpToPx(0));
        strokeWidth = array.getDimensionPixelSize(R.styleable.CircleCountDownView_circleWidth, 0);
        // Both paints are created only under this condition. onDraw and updateArcRect check the
        // same condition, so they never touch a missing paint.
        if (strokeWidth > 0) {
            //设置画环画笔
            ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeWidth(strokeWidth);
            ringPaint.setColor(array.getColor(R.styleable.CircleCountDownView_circleColor, Color.parseColor("#00000000")));
            //设置进度条画笔
            gradientEnabled = array.getBoolean(R.styleable.CircleCountDownView_isGradient, false);
            if (gradientEnabled) {
                progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                progressPaint.setStyle(Paint.Style.STROKE);
                progressPaint.setStrokeWidth(strokeWidth);
                startColor = array.getColor(R.styleable.CircleCountDownView_gradientStartColor, Color.parseColor("#FA4A25"));
                endColor = array.getColor(R.styleable.CircleCountDownView_gradientEndColor, Color.parseColor("#FA4A25"));
            }
        }
        array.getResourceId(R.styleable.CircleCountDownView_countdownIcon, R.mipmap.hongbaohong);

        textPaint.setColor(array.getColor(R.styleable.CircleCountDownView_textColor, Color.WHITE));
        textPaint.setTextSize(array.getDimensionPixelSize(R.styleable.CircleCountDownView_textSize, DisplayUtils.dpToPx(13)));
        // Must come after the last read from array.
        array.recycle();
        //设置逐帧的时间
        animator = ValueAnimator.ofFloat(0f, 1.0f).setDuration(1000);
        // A linear one-second cycle lets the fraction stand directly for elapsed time within the
        // current unit.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            // The repeat that brought the count to 0 ends the countdown: the cycle it began is
            // not played.
            if (remainingCount == 0) {
                animation.cancel();
                return;
            }
            if (null != listener) {
                // Milliseconds left. For example, remainingCount 3 at fraction 0.25 gives
                // (3-0.25)*1000 = 2750.
                listener.onTick(((long) ((remainingCount - animation.getAnimatedFraction()) * 1000)));
            }
            // Share of the whole countdown that is done. For example, initial 5, remaining 3 at
            // fraction 0.5 gives (2+0.5)/5 = 0.5, a half ring.
            sweep = ((initialCount - remainingCount) + animation.getAnimatedFraction()) / initialCount;
            if (null != interpolator) {
                progress = interpolator.getInterpolation(animation.getAnimatedFraction());
            } else {
                progress = animation.getAnimatedFraction();
                // The default curve squares the fraction, so 0.5 becomes 0.25.
                progress *= progress;
            }

            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != listener) {
                    // Cancelling a started ValueAnimator also calls onAnimationEnd. That means
                    // reset(), detaching, and the zero-count cancel all report onFinish.
                    listener.onFinish();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // The decrement happens before onRepeat, so the last repeat reports 0.
                remainingCount--;
                if (null != listener) {
                    listener.onRepeat(remainingCount);
                }
            }
        });

    }

    /**
     * start() resumes from here rather than restarting.
     */
    public void pause() {
        animator.pause();
    }

    public void reset() {
        // remainingCount is not touched here, so call setCountDown first to count again from the
        // top.
        animator.cancel();
        lastProgress = 0;
        sweep = 0;
        progress = 0;

        invalidate();
    }

    /**
     * If remainingCount is already 0, start() only reports onFinish.
     */
    public void restart() {
        reset();
        start();
    }

    public void setInterpolator(ProgressInterpolator animationInterpolator) {
        //动画运行时不更换插值器
        if (!animator.isRunning()) {
            interpolator = animationInterpolator;
        }
    }

    public CircleCountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);  //使用软件绘制
        initAttributes(attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Before the first measure there is no size and possibly no arc rect.
        if (width == 0 || height == 0) return;
        int centerX = width / 2;
        int centerY = height / 2;
        // The radius matches half the arc rect's side. In the 200x100 example, 50-5-5 gives 40.
        if (strokeWidth > 0) {
            //画环
            canvas.drawCircle(centerX, centerY, Math.min(width, height) / 2 - strokeWidth / 2 - padding, ringPaint);
            // The arc starts at 270 degrees, which is twelve o'clock, and spans sweep*360; a sweep
            // of 0.5 draws 180 degrees.
            if (gradientEnabled) {
                //画进度条
                canvas.drawArc(arcRect, 270, sweep * 360, false, progressPaint);
            }

        }
        lastProgress = progress;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        if (width > 0 && height > 0) {
            updateArcRect();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached ring's screen is closed or its view destroyed, so its run ends here.
        animator.cancel();
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        listener = countDownListener;

    }

    /**
     * setRepeatCount(n) gives n repeats, the last one bringing the count to 0, where the run ends.
     * Call this before start(), because start() with remainingCount <= 0 only calls onFinish.
     */
    public void setCountDown(int initialCountDownValue, int currentCountDownValue) {
        this.initialCount = initialCountDownValue;
        this.remainingCount = currentCountDownValue;
        // The repeat count follows the current value, not the initial one. With initial 10 and
        // current 4, the ring starts at 6/10 and plays four cycles.
        animator.setRepeatCount(currentCountDownValue);
        invalidate();
    }

    public void start() {
        // A paused run is resumed even if setCountDown changed the count in the meantime.
        if (animator.isPaused()) {
            animator.resume();
        } else {
            if (remainingCount > 0) {
                animator.start();
            } else {
                if (null != listener) {
                    listener.onFinish();
                }
            }
        }
    }

    /**
     * 加速器，用于动画中途改变加速状态
     */
    public interface ProgressInterpolator {
        /**
         * Receives the cycle fraction from 0 to 1. The result is stored as progress for the frame.
         */
        float getInterpolation(float input);
    }

    /**
     * 倒计时监听器
     */
    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();

        /**
         * Receives remainingCount after it has been decremented.
         */
        void onRepeat(long remaining);
    }
}
