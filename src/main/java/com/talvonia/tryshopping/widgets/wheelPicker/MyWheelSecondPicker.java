/*
 * A wheel picker locked to sixty second labels: the constructor builds the list, hands it to the
 * parent, then selects index 0. The stored selection and the wheel's position are read separately,
 * since setSelectedSecond moves the wheel while getCurrentSecond parses whatever item is showing.
 */
package com.talvonia.tryshopping.widgets.wheelPicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒选择器
 *
 */
public class MyWheelSecondPicker extends MyWheelPicker {
    
    /**
     * 选中的秒
     */
    private int mSelectedSecond;
    
    public MyWheelSecondPicker(Context context) {
        this(context, null);
    }
    
    public MyWheelSecondPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        List data = new ArrayList();
        //初始化秒数据
        for (int i = 0; i < 60; i++) {
            // Each label is a two-digit second plus a one-character suffix. For example, 5 becomes
            // "05秒". The loop runs 0 to 59 inclusive, so there are 60 labels.
            data.add((i < 10 ? "0" : "") + i + "秒");
        }
        // Calls the parent's setData directly, because this class's own override throws.
        super.setData(data);
        //默认选择数据
        mSelectedSecond = 0;
        updateSelectedSecond();
    }
    
    /**
     * 更新已选中的秒
     */
    private void updateSelectedSecond() {
        setSelectedItemPosition(mSelectedSecond);
    }
    
    @Override
    public void setData(List data) {
        // Blocks replacing the list, since getCurrentSecond relies on every label ending in
        // exactly one suffix character.
        throw new UnsupportedOperationException("You can not invoke setData in WheelMonthPicker");
    }
    
    public int getSelectedSecond() {
        return mSelectedSecond;
    }

    public void setSelectedSecond(int second) {
        mSelectedSecond = second;
        updateSelectedSecond();
    }

    public int getCurrentSecond() {
        String str = String.valueOf(getData().get(getCurrentItemPosition()));
        // Drops the last character before parsing, so "07秒" gives 7.
        return Integer.parseInt(str.substring(0, str.length() - 1));
    }
}
