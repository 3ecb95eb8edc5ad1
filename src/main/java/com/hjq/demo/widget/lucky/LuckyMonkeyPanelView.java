/*
 * Runs a prize wheel on a 3×3 grid. The view is its own Runnable: it reposts itself on the main
 * thread every 80 ms, moves the highlight one cell along CELLS and redraws. startGame begins the
 * loop and tryToStop records the target index. The loop ends only once at least sixteen steps have
 * been taken and the highlight lands on that target. Detaching from the window cancels the loop.
 */
package com.hjq.demo.widget.lucky;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 九宫格抽奖盘：奖品按顺时针排在外圈 8 格（中间一格留给开始按钮），
 *             开始后选中框逐格转动，要求停下后至少再转满两圈，停在给定的奖品下标上
 */
public final class LuckyMonkeyPanelView extends View implements Runnable {

    /** 外圈各格的 (行, 列)，顺时针，下标即奖品下标 */
    private static final int[][] CELLS = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};
    /**
     * Sixteen steps, two full laps of the eight cells, counted from startGame rather than from
     * tryToStop.
     */
    private static final int MIN_STEPS = CELLS.length * 2;
    private static final long STEP_MILLIS = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> prizes = new ArrayList<>();

    /** 当前选中的格子 */
    int currentIndex;
    /**
     * -1 means there is no target yet, so the loop keeps turning until tryToStop supplies one.
     */
    private int stopIndex = -1;
    private int steps;
    private boolean running;

    public LuckyMonkeyPanelView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置各格的奖品名（按下标顺序）
     */
    public void setPrizes(List<String> names) {
        prizes.clear();
        prizes.addAll(names);
        invalidate();
    }

    /**
     * 开始转动
     */
    public void startGame() {
        if (running) {
            return;
        }
        running = true;
        stopIndex = -1;
        steps = 0;
        // The first move happens one step after this call. currentIndex is not reset, so the wheel
        // starts from wherever the previous game stopped.
        handler.postDelayed(this, STEP_MILLIS);
    }

    /**
     * 停在给定下标的奖品上
     */
    public void tryToStop(int index) {
        // Only takes effect after startGame, which resets the target to -1. The index must be 0 to
        // 7, because any other value never equals currentIndex and the wheel keeps turning.
        stopIndex = index;
    }

    public boolean isGameRunning() {
        return running;
    }

    @Override
    public void run() {
        // Example: starting at 0 with target 3, steps 8 and 16 both land on 0, and the loop ends
        // at step 19 on index 3.
        currentIndex = (currentIndex + 1) % CELLS.length;
        steps++;
        invalidate();
        if (stopIndex != -1 && steps >= MIN_STEPS && currentIndex == stopIndex) {
            running = false;
            return;
        }
        handler.postDelayed(this, STEP_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(this);
        // Reset so a later startGame is not blocked by the running guard.
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grid is square and sized by the shorter side. The centre cell (row 1, column 1) is
        // not in CELLS and is never drawn; each drawn cell is inset by a twentieth of its size.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float gap = cell / 20;
        paint.setTextSize(cell / 6);
        for (int i = 0; i < CELLS.length; i++) {
            float left = CELLS[i][1] * cell;
            float top = CELLS[i][0] * cell;
            paint.setColor(i == currentIndex ? 0xFFFA4A25 : 0xFFFFE0B2);
            canvas.drawRect(left + gap, top + gap, left + cell - gap, top + cell - gap, paint);
            if (i < prizes.size()) {
                paint.setColor(i == currentIndex ? 0xFFFFFFFF : 0xFF333333);
                canvas.drawText(prizes.get(i), left + cell / 2, top + cell / 2, paint);
            }
        }
    }
}
