/*
 * Shows the twelve months as zero-padded labels from "01月" to "12月" in a wheel, preselects the
 * current month, and reads the chosen month back by parsing the label at the current position. The
 * constructor fills the list through super.setData, because this class's own setData throws. The
 * list stays fixed, so position p always means month p + 1.
 */
package com.talvonia.tryshopping.widgets.wheelPicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月选择器
 *
 */
public class MyWheelMonthPicker extends MyWheelPicker {

    /**
     * 选中的月
     */
    private int mSelectedMonth;

    public MyWheelMonthPicker(Context context) {
        this(context, null);
    }

    public MyWheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        List data = new ArrayList();
        for (int i = 1; i <= 12; i++) {
            // 两位数字加单位, 如 5 -> "05月"
            data.add((i < 10 ? "0" : "") + i + "月");
        }
        // Goes to the parent directly, since the override below rejects every call.
        super.setData(data);
        //默认选择当前时间
        mSelectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        updateSelectedMonth();
    }

    private void updateSelectedMonth() {
        // Maps month 1..12 to position 0..11. There is no range check here, so the value goes to
        // setSelectedItemPosition as given.
        setSelectedItemPosition(mSelectedMonth - 1);
    }

    @Override
    public void setData(List data) {
        // Blocked so that no other list can break the rule that position p is month p + 1.
        throw new UnsupportedOperationException("You can not invoke setData in MyWheelMonthPicker");
    }

    public void setSelectedMonth(int value) {
        mSelectedMonth = value;
        updateSelectedMonth();
    }

    public int getCurrentMonth() {
        // Reads the label rather than computing position + 1, so the result always comes from the
        // displayed text.
        String str = String.valueOf(getData().get(getCurrentItemPosition()));
        // 去掉一个字符的单位后解析, 如 "05月" -> 5
        return Integer.parseInt(str.substring(0, str.length() - 1));
    }
}
