/*
 * Hour wheel with 24 fixed labels, 00 to 23, starting at the current hour. A label's index equals
 * its hour, so selecting sets the position to the hour and reading parses the label back. setData
 * is blocked so that this mapping holds.
 */
package com.talvonia.tryshopping.widgets.wheelPicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时选择器
 *
 */
public class MyWheelHourPicker extends MyWheelPicker {

    /**
     * 选中的时
     */
    private int mSelectedHour;

    public MyWheelHourPicker(Context context) {
        this(context, null);
    }

    public MyWheelHourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        List data = new ArrayList();
        for (int i = 0; i <= 23; i++) {
            // 两位数字加单位, 如 5 -> "05时"
            data.add((i < 10 ? "0" : "") + i + "时");
        }
        // Calls the superclass directly, because this class's own setData throws.
        super.setData(data);
        //默认选择当前时间
        mSelectedHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        updateSelectedHour();
    }

    private void updateSelectedHour() {
        // The index equals the hour because the labels start at 0; there is no range check, so
        // values outside 0 to 23 are passed on unchanged.
        setSelectedItemPosition(mSelectedHour - 0);
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in MyWheelHourPicker");
    }

    public void setSelectedHour(int value) {
        mSelectedHour = value;
        updateSelectedHour();
    }

    public int getCurrentHour() {
        // The result matches the position; for example, position 9 shows label 09 and returns 9.
        String str = String.valueOf(getData().get(getCurrentItemPosition()));
        // 去掉一个字符的单位后解析, 如 "05时" -> 5
        return Integer.parseInt(str.substring(0, str.length() - 1));
    }
}
