/*
 * Minute wheel with 60 fixed labels, 00 to 59, starting at the current minute. A label's index
 * equals its minute, so selecting sets the position to the minute and reading parses the label
 * back. setData is blocked so that this mapping holds.
 */
package com.talvonia.tryshopping.widgets.wheelPicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 分选择器
 *
 */
public class MyWheelMinutePicker extends MyWheelPicker {

    /**
     * 选中的分
     */
    private int mSelectedMinute;

    public MyWheelMinutePicker(Context context) {
        this(context, null);
    }

    public MyWheelMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        List data = new ArrayList();
        for (int i = 0; i <= 59; i++) {
            // 两位数字加单位, 如 5 -> "05分"
            data.add((i < 10 ? "0" : "") + i + "分");
        }
        // Calls the superclass directly, because this class's own setData throws.
        super.setData(data);
        //默认选择当前时间
        mSelectedMinute = Calendar.getInstance().get(Calendar.MINUTE);
        updateSelectedMinute();
    }

    private void updateSelectedMinute() {
        // The index equals the minute because the labels start at 0; there is no range check, so
        // values outside 0 to 59 are passed on unchanged.
        setSelectedItemPosition(mSelectedMinute - 0);
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in MyWheelMinutePicker");
    }

    public void setSelectedMinute(int value) {
        mSelectedMinute = value;
        updateSelectedMinute();
    }

    public int getCurrentMinute() {
        // The result matches the position; for example, position 45 shows label 45 and returns 45.
        String str = String.valueOf(getData().get(getCurrentItemPosition()));
        // 去掉一个字符的单位后解析, 如 "05分" -> 5
        return Integer.parseInt(str.substring(0, str.length() - 1));
    }
}
