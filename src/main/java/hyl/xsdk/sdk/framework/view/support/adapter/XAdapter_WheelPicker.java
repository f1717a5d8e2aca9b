/*
 * Wraps a WheelPicker view. The constructor attaches the selection listener, one of the two init
 * methods styles the wheel, and setData and setSelectedItemPosition pass the items and the chosen
 * index straight through. initWheelPickerDefault reads the public default_ colour strings, and
 * initWheelPicker falls back to them, so changing them before either call changes the result. Text
 * sizes are given in sp and converted to pixels through the Android_API instance.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;

import hyl.xsdk.sdk.api.android.Android_API;

import java.util.List;

public class XAdapter_WheelPicker {


    public WheelPicker wheelPicker;
    private Android_API api;

    public XAdapter_WheelPicker(Context context, WheelPicker wheelPicker, WheelPicker.OnItemSelectedListener OnItemSelectedListener) {
        this.api = Android_API.getInstance(context);
        this.wheelPicker = wheelPicker;
        wheelPicker.setOnItemSelectedListener(OnItemSelectedListener);
    }

    /**
     * Colour strings go to Color.parseColor, so each must be #RRGGBB or #AARRGGBB; the eight-digit
     * ones carry an alpha byte first.
     */
    public String default_selectTextColor = "#000000";
    public String default_textColor = "#666666", default_selectTextAreaColor = "#11000000", default_IndicatorColor = "#22000000";
    /**
     * Passed unchanged to setIndicatorSize, with no sp or dp conversion.
     */
    public int default_IndicatorHeight = 2;

    /**
     * @param isShow 是否显示选择器
     */
    public void enableWeelPicker(boolean isShow) {
        if (isShow)
            wheelPicker.setVisibility(View.VISIBLE);
        else
            wheelPicker.setVisibility(View.GONE);
    }

    /**
     * Applies the defaults: curtain and indicator on, curved, not cyclic, and 14sp item text.
     */
    public void initWheelPickerDefault() {
        wheelPicker.setAtmospheric(true);
        wheelPicker.setCurtain(true);
        wheelPicker.setCurtainColor(Color.parseColor(default_selectTextAreaColor));
        wheelPicker.setIndicator(true);
        wheelPicker.setIndicatorColor(Color.parseColor(default_IndicatorColor));
        wheelPicker.setIndicatorSize(default_IndicatorHeight);
        wheelPicker.setCurved(true);
        wheelPicker.setCyclic(false);
        wheelPicker.setItemTextColor(Color.parseColor(default_textColor));
        wheelPicker.setItemTextSize(api.sp2px(14));
        wheelPicker.setSelectedItemTextColor(Color.parseColor(default_selectTextColor));

    }

    public void initWheelPicker(String curtainColor, int IndicatorSize, String IndicatorColor, boolean isCyclic, int textSize, String textColor, String selectTextColor) {
        wheelPicker.setAtmospheric(true);
        // A null or empty curtainColor turns the curtain off, so only a non-empty string reaches
        // Color.parseColor.
        if (TextUtils.isEmpty(curtainColor)) {
            wheelPicker.setCurtain(false);
        } else {
            wheelPicker.setCurtain(true);
            wheelPicker.setCurtainColor(Color.parseColor(curtainColor));
        }
        // The indicator colour is applied even when IndicatorSize is 0 or less and the indicator
        // is then hidden.
        if (!TextUtils.isEmpty(IndicatorColor)) wheelPicker.setIndicatorColor(Color.parseColor(IndicatorColor));
        if (IndicatorSize > 0) {
            wheelPicker.setIndicator(true);
            wheelPicker.setIndicatorSize(IndicatorSize);
        } else {
            wheelPicker.setIndicator(false);
        }
        wheelPicker.setCurved(true);
        wheelPicker.setCyclic(isCyclic);
        String finalTextColor = TextUtils.isEmpty(textColor) ? default_textColor : textColor;
        wheelPicker.setItemTextColor(Color.parseColor(finalTextColor));
        // Zero selects the 14sp default; any other value, negative included, is converted as
        // given, e.g. 18 becomes api.sp2px(18).
        int finalTextSize = textSize == 0 ? 14 : textSize;
        wheelPicker.setItemTextSize(api.sp2px(finalTextSize));
        String finalselectTextColor = TextUtils.isEmpty(selectTextColor) ? default_selectTextColor : selectTextColor;
        wheelPicker.setSelectedItemTextColor(Color.parseColor(finalselectTextColor));
    }

    public void setData(List<String> list) {
        wheelPicker.setData(list);
    }

    public void setSelectedItemPosition(int position) {
        wheelPicker.setSelectedItemPosition(position);
    }


}
