/*
 * Shows the years 1900 to 2100 as labels ending in "年" in a wheel, preselects the current year,
 * and parses the chosen label back to a number. Data is set once through super.setData in the
 * constructor, and the setData override throws. Position p therefore always means year 1900 + p.
 */
package com.talvonia.tryshopping.widgets.wheelPicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年选择器
 *
 */
public class MyWheelYearPicker extends MyWheelPicker {

    /**
     * 选中的年
     */
    private int mSelectedYear;

    public MyWheelYearPicker(Context context) {
        this(context, null);
    }

    public MyWheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        List data = new ArrayList();
        // 201 entries in all, from 1900 to 2100 inclusive.
        for (int i = 1900; i <= 2100; i++) {
            // 数字加单位, 如 2024 -> "2024年"
            data.add((i < 10 ? "0" : "") + i + "年");
        }
        super.setData(data);
        //默认选择当前时间
        mSelectedYear = Calendar.getInstance().get(Calendar.YEAR);
        updateSelectedYear();
    }

    private void updateSelectedYear() {
        // For example, 2024 maps to position 124. Years outside 1900..2100 are not checked here.
        setSelectedItemPosition(mSelectedYear - 1900);
    }

    @Override
    public void setData(List data) {
        // Rejected so the list can't drift from the year = 1900 + position mapping.
        throw new UnsupportedOperationException("You can not invoke setData in MyWheelYearPicker");
    }

    public void setSelectedYear(int value) {
        mSelectedYear = value;
        updateSelectedYear();
    }

    public int getCurrentYear() {
        String str = String.valueOf(getData().get(getCurrentItemPosition()));
        // 去掉一个字符的单位后解析, 如 "05年" -> 5
        return Integer.parseInt(str.substring(0, str.length() - 1));
    }
}
