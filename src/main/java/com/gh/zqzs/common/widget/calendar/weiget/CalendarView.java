package com.gh.zqzs.common.widget.calendar.weiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import date.DateUtils;

/**
 * The sign-in month calendar: one row per week starting on Sunday, like WeekView above it. Signed
 * days are selected, today is bold. Configured by the chained setters, then drawn by init().
 */
public class CalendarView extends LinearLayout {
    private int[] start;
    private int[] end;
    private int[] initDate;
    private int today;
    private int month;
    private final List<String> signedDates = new ArrayList<>();

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The months the calendar may show, such as "2019-07" to "2030-12". */
    public CalendarView setStartEndDate(String startDate, String endDate) {
        start = DateUtils.strToArray(startDate);
        end = DateUtils.strToArray(endDate);
        return this;
    }

    /** The month shown, such as "2019-07". */
    public CalendarView setInitDate(String date) {
        initDate = DateUtils.strToArray(date);
        return this;
    }

    public CalendarView setToday(int day) {
        today = day;
        return this;
    }

    public CalendarView setMonth(int month) {
        this.month = month;
        return this;
    }

    /** Signed days as the server gives them, such as "2019-07-15". */
    public CalendarView setSignedDates(List<String> dates) {
        signedDates.clear();
        signedDates.addAll(dates);
        return this;
    }

    public void init() {
        removeAllViews();
        int year = initDate != null ? initDate[0] : start[0];
        int shownMonth = month > 0 ? month : initDate != null ? initDate[1] : start[1];
        if (end != null && (year > end[0] || year == end[0] && shownMonth > end[1])) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, shownMonth - 1, 1);
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean[] signed = new boolean[days + 1];
        for (String d : signedDates) {
            int[] parts = DateUtils.strToArray(d);
            int day = parts[parts.length - 1];
            boolean sameMonth = parts.length < 3 || parts[0] == year && parts[1] == shownMonth;
            if (sameMonth && day >= 1 && day <= days) signed[day] = true;
        }
        LinearLayout row = null;
        // whole weeks: the last row gets empty cells after the month's end, so its days stay under their weekdays
        for (int cell = 0; cell < (offset + days + 6) / 7 * 7; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            int day = cell - offset + 1;
            if (day >= 1 && day <= days) {
                tv.setText(String.valueOf(day));
                tv.setSelected(signed[day]);
                tv.setTextColor(signed[day] ? Color.parseColor("#219BFD") : Color.BLACK);
                if (day == today) tv.setTypeface(null, android.graphics.Typeface.BOLD);
            }
            row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
