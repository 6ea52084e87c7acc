/*
 * Draws one row of seven weekday labels, each centred in an equal-width cell. XML attributes can
 * override the text colour, the text size (read as sp) and the labels themselves, given as seven
 * dot-separated entries. The defaults are Chinese single-character names starting with Sunday.
 * Attributes are read first and then baked into a single Paint.
 */
package com.gh.zqzs.common.widget.calendar.weiget;

import measure.SizeUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.beieryouxi.zqshouyou.R;

public class WeekView extends View {

    private String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};
    private int textSize = 12;
    private int textColor = 0xff000000;
    private Paint paint;
    private Context context;

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
        // Must run after readAttributes so the paint picks up the final colour and the size
        // already converted to px.
        initPaint();
        setBackgroundColor(0xffffffff);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WeekView);
        String customText = null;
        for (int i = 0; i < array.getIndexCount(); i++) {
            int index = array.getIndex(i);
            if (index == R.styleable.WeekView_weekTextColor) {
                textColor = array.getColor(index, textColor);
            } else if (index == R.styleable.WeekView_weekTextSize) {
                // The size is read as an integer in sp; the conversion below runs after the loop,
                // so the default of 12 is converted too.
                textSize = array.getInteger(index, textSize);
            } else if (index == R.styleable.WeekView_weekText) {
                customText = array.getString(index);
            }
        }
        array.recycle();
        if (!TextUtils.isEmpty(customText)) {
            // The dot is escaped because split takes a regex. Any count other than seven,
            // including one shortened because trailing empty parts were dropped, leaves the
            // defaults untouched.
            String[] customs = customText.split("\\.");
            if (customs.length == 7)
                System.arraycopy(customs, 0, weekDays, 0, 7);

        }
        textSize = SizeUtils.spToPx(context, textSize);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // Integer division, so up to 6px at the right edge belongs to no cell.
        int cellWidth = width / 7;

        for (int index = 0; index < weekDays.length; index++) {
            String text = weekDays[index];
            // Centres the label in its cell; with cellWidth 100 and text 24px wide, label index 2
            // starts at 38 + 200 = 238.
            int textX = (cellWidth - (int) paint.measureText(text)) / 2 + cellWidth * index;
            // ascent is negative, so subtracting the average of ascent and descent places the
            // baseline so the text's vertical centre sits at height/2.
            int textY = (int) (height / 2 - (paint.ascent() + paint.descent()) / 2);
            canvas.drawText(text, textX, textY, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // wrap_content gives a fixed 300dp width, and below a 35dp height, whatever size the
        // parent offered.
        if (mode == MeasureSpec.AT_MOST) {
            width = SizeUtils.dpToPx(context, 300);
        }

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecModel = MeasureSpec.getMode(heightMeasureSpec);
        if (heightSpecModel == MeasureSpec.AT_MOST) {
            height = SizeUtils.dpToPx(context, 35);
        }

        setMeasuredDimension(width, height);
    }
}
