/*
 * Vertical picker wheel that draws a list of strings around a fixed center index and lets the user
 * drag it. Dragging changes scrollOffset. Each time the offset passes half a row pitch, the list
 * itself rotates by one item and the offset shifts back by one pitch, so selectedIndex never
 * changes while different items move under it. On release, a Timer task posts every 10 ms to a
 * Handler, which eases the offset to zero and then notifies the listener.
 */
package com.gh.zqzs.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 时间选择器
 */
public class CalendarView extends View {
    private ScrollTask scrollTask;
    private Paint paint;
    private Timer timer;
    // 触屏坐标（y坐标）
    private float lastTouchY;
    // 选中文字大小
    private float selectedTextSize = 16;
    // 两侧文字大小
    private float normalTextSize = 12;
    // 文字透明度
    private float maxAlpha = 255;
    private float minAlpha = 120;
    // 文字颜色
    private int textColor = 0x333333;
    // 居中的文字索引
    private int selectedIndex;
    // 文字列表
    private List<String> items;
    // 轮询滚动偏移值
    private float scrollOffset = 0;
    /**
     * Set after the first measure; drawing is skipped until then because the view size is still
     * zero.
     */
    private boolean ready = false;

    // 宽高度
    private int viewHeight;
    private int viewWidth;

    private OnSelectListener listener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        timer = new Timer();
        items = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#000000"));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null) {
            timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = this.getMeasuredHeight();
        viewWidth = this.getMeasuredWidth();

        ready = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ready) {
            return;
        }

        drawSelected(canvas);
    }

    /**
     * 绘制选中文字
     */
    private void drawSelected(Canvas canvas) {
        // The fade radius is a quarter of the view height. With a height of 400 and an offset of
        // 50, computeAlpha gives 1 - 0.25 = 0.75, and the paint alpha is 120 + 135 × 0.75 = 221.
        float alpha = computeAlpha(viewHeight / 4f, this.scrollOffset);
        paint.setTextSize(spToPx(getContext(), selectedTextSize));
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * alpha));
        // Subtracting the mean of the font's top and bottom centers the text vertically. items
        // must be non-empty here, since selectedIndex is read directly.
        canvas.drawText(items.get(selectedIndex), viewWidth / 2f, viewHeight / 2f + scrollOffset - (paint.getFontMetricsInt().bottom / 2f + paint.getFontMetricsInt().top / 2f), paint);

        // 绘制向上的
        for (int i = 1; selectedIndex - i >= 0; i++) {
            // Every item above and below the center is drawn, not only the visible ones; rows
            // beyond the fade radius get minAlpha.
            drawNeighbor(canvas, i, -1);
        }

        // 绘制向下的
        for (int i = 1; selectedIndex + i < items.size(); i++) {
            drawNeighbor(canvas, i, 1);
        }
    }

    /**
     * Row pitch is normalTextSize × 12.8 in raw units, not converted to pixels, so a size of 12
     * gives 153.6.
     */
    private void drawNeighbor(Canvas canvas, int row, int direction) {
        // 行距值
        float itemOffset = normalTextSize * 3.2f * 4f * row + direction * scrollOffset;
        // 计算透明度
        float alpha = computeAlpha(viewHeight / 4f, itemOffset);
        paint.setTextSize(spToPx(getContext(), normalTextSize));
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * alpha));
        // Substituted, each row lands at center ± pitch × row + scrollOffset, so all rows shift
        // together with the selected one.
        canvas.drawText(items.get(selectedIndex + direction * row), viewWidth / 2f, viewHeight / 2f + direction * itemOffset - (paint.getFontMetricsInt().bottom / 2f + paint.getFontMetricsInt().top / 2f), paint);
    }

    /**
     * 获取选中的文字
     */
    public String getSelectedContent() {
        return items.get(selectedIndex);
    }


    /**
     * 重置数据
     */
    public void setData(List<String> datas) {
        items = datas;
        // The list is kept, not copied, and dragging later rotates it in place. The center starts
        // at the middle, for example index 2 of 5.
        selectedIndex = items.size() / 2;
        invalidate(); // refresh UI
    }

    /**
     * 选择选中项
     */
    public void setSelected(int selected) {
        selectedIndex = selected;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 计算透明度
     */
    private float computeAlpha(float wheelSize, float itemOffset) {
        // Parabolic falloff: 1 at the center, 0 at one wheelSize away, and clamped to 0 beyond
        // that.
        float res = (float) (1f - Math.pow(itemOffset / wheelSize, 2));
        if (res < 0) res = 0;
        return res;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        // 取消定时器任务
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    /**
     * lastTouchY is updated on each move, so every event adds only its new delta. With
     * normalTextSize 12, an offset of 80 exceeds 76.8, so the last item moves to the front and the
     * offset becomes 80 - 153.6 = -73.6.
     */
    private void onTouchMove(MotionEvent event) {
        // 滚动偏移值
        scrollOffset += event.getY() - lastTouchY;
        // 滚动周期 = 文字大小 × 3.2 × 4
        if (scrollOffset > normalTextSize * 3.2f * 4f / 2f) {
            // 往下滑超过行偏移值
            // 数据向右滚动
            rotateRight();
            // 顶部空出一行，滚动位置向上偏移一行
            scrollOffset -= normalTextSize * 3.2f * 4f;
        } else if (scrollOffset < -normalTextSize * 3.2f * 4f / 2f) {
            // 上滑
            // 列表数据向左移动
            rotateLeft();
            // 底部空出一行，滑动位置向下偏移一行
            scrollOffset += normalTextSize * 3.2f * 4f;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        // 滑动偏移值太小，不滚动
        if (Math.abs(scrollOffset) < 0.0001) {
            // A release with almost no drag snaps to zero, with no animation and no select
            // callback.
            scrollOffset = 0;
            return;
        }
        // 取消当前的任务
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        // 创建新的定时器，播放偏移动画
        scrollTask = new ScrollTask(handler);
        // Runs at once and then every 10 ms on the Timer's thread. The task only posts a message,
        // so the offset is changed on the Handler's thread.
        timer.schedule(scrollTask, 0, 10);
    }

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick moves the offset 2 units toward zero, so -7 goes to -5, -3 and -1, and is
            // then set to 0. At that point the task is cancelled and the listener is told. Because
            // of the scrollTask check, this happens once per animation.
            if (Math.abs(scrollOffset) < 2.0f) {
                scrollOffset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelect();
                }
            } else {
                // 余缘偏移值逐渐减少，滚动至中心 （恢复时有动画效果）
                scrollOffset = scrollOffset - scrollOffset / Math.abs(scrollOffset) * 2.0f;
            }
            invalidate();
        }
    };

    /**
     * Moves the first item to the end, which brings the next item under the fixed selectedIndex.
     */
    private void rotateLeft() {
        String old = items.get(0);
        items.remove(0);
        items.add(old);
    }

    /**
     * Moves the last item to the front, which brings the previous item under selectedIndex.
     */
    private void rotateRight() {
        String old = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, old);
    }

    /**
     * sp 转 px
     */
    public static int spToPx(Context ctx, float sp) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel.
        return (int) (sp * ctx.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public interface OnSelectListener {
        void onSelect(String item);
    }

    private void notifySelect() {
        if (listener != null) {
            listener.onSelect(items.get(selectedIndex));
        }
    }

    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

}
