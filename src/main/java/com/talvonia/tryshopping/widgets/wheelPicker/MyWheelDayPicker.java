/*
 * Day wheel whose labels run from 1 to the number of days in its own year and month, which start
 * at today's date. setYearAndMonth rebuilds the labels and keeps the chosen day where it still
 * exists. getCurrentDay parses the shown label back into a number. setData is blocked, so only
 * updateDays replaces the entries.
 */
package com.talvonia.tryshopping.widgets.wheelPicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日选择器, 天数随年月变化
 *
 */
public class MyWheelDayPicker extends MyWheelPicker {

    /**
     * 选中的日
     */
    private int mSelectedDay;
    private int mYear, mMonth;

    public MyWheelDayPicker(Context context) {
        this(context, null);
    }

    public MyWheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based; this field stores them as 1 to 12.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mSelectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        updateDays();
        updateSelectedDay();
    }

    /**
     * 按当前年月重建 1..当月天数 的数据, 如 2024年2月 为 29 项
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Clearing drops today's day and time, so a current day of 31 cannot roll the date into
        // the next month before the maximum is read.
        calendar.clear();
        calendar.set(Calendar.YEAR, mYear);
        calendar.set(Calendar.MONTH, mMonth - 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List data = new ArrayList();
        for (int i = 1; i <= days; i++) {
            data.add((i < 10 ? "0" : "") + i + "日");
        }
        // Calls the superclass directly, because this class's own setData throws.
        super.setData(data);
    }

    private void updateSelectedDay() {
        setSelectedItemPosition(mSelectedDay - 1);
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in MyWheelDayPicker");
    }

    /**
     * 年月改变后天数随之改变; 原选中日超过新的天数时选中最后一天
     */
    public void setYearAndMonth(int year, int month) {
        // Read before the labels change, since it is parsed from the old ones; for example, day 31
        // followed by a switch to April gives min(31, 30) = 30.
        int current = getCurrentDay();
        mYear = year;
        mMonth = month;
        updateDays();
        mSelectedDay = Math.min(current, getData().size());
        updateSelectedDay();
    }

    public void setSelectedDay(int day) {
        mSelectedDay = day;
        updateSelectedDay();
    }

    public int getCurrentDay() {
        String str = String.valueOf(getData().get(getCurrentItemPosition()));
        // 去掉一个字符的单位后解析, 如 "05日" -> 5
        return Integer.parseInt(str.substring(0, str.length() - 1));
    }
}
