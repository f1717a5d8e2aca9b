/*
 * Describes one table filter parameter and turns its stored selection into request values or
 * display text. selectValue is a JSON string whose shape depends on type: plain text, a list of
 * selector items, a start/end date object, an address object, or a list of area items.
 * getSelectValue gives the values to send and getSelectName gives a readable label; both return
 * null for an unknown type or an empty parse result.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable;

import android.text.TextUtils;

import com.talvonia.tryshopping.App;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数详情实体类
 */
public class Bean_parameters_info {
    public int    sequenceNumber;   //有序号的
    public String name;             //显示参数名称
    public String alias;
    public String type;             //参数种类
    public boolean displayable;     //可显示
    public boolean multiple;        //多选
    public boolean require;         //必填项

    public String selectValue;      //选中的值
    public List<Bean_parameters_info_selector> selectorItems;//选择项的，只有它有值

    /**
     * Returns a String for TEXT, a List of item values for SELECTOR, a parsed map for DATE and
     * PROVINCE_CITY_REGION, and a List of fCode values for MERCHANTS_AREA. Example: SELECTOR with
     * items valued a and b gives [a, b].
     */
    public Object getSelectValue() {
        // type must be non-null, since switching on a null String throws NullPointerException.
        switch (type) {
            case "TEXT":         //文本的
                return selectValue;
            case "SELECTOR":     //选择器的
                List<Bean_parameters_info_selector> list1 = XJsonUtils.jsonToListX(selectValue, Bean_parameters_info_selector.class);
                // A null parse result or no items gives null, not an empty list.
                if (list1 == null || list1.size() == 0) {
                    return null;
                } else {
                    List<String> list2 = new ArrayList<>();
                    for (Bean_parameters_info_selector b : list1) {
                        list2.add(b.value);
                    }
                    return list2;
                }
            case "DATE":        //日期的选择器
                // DATE and PROVINCE_CITY_REGION share this path and return the map from XJsonUtils
                // as is.
                return XJsonUtils.jsonToMapObject(selectValue);
            case "PROVINCE_CITY_REGION":    //省市区的
                return XJsonUtils.jsonToMapObject(selectValue);
            case "MERCHANTS_AREA":          //商圈的
                List<Bean_parameters_info_area> list3 = XJsonUtils.jsonToListX(selectValue, Bean_parameters_info_area.class);
                if (list3 == null || list3.size() == 0) {
                    return null;
                } else {
                    List<String> list4 = new ArrayList<>();
                    for (Bean_parameters_info_area b : list3) {
                        // Sends fCode, not code or id, for each area.
                        list4.add(b.fCode);
                    }
                    return list4;
                }
        }
        // Any other type string falls through to null.
        return null;
    }

//
//    TEXT 文本
//    SELECTOR  选择器
//    DATE  日期
//    MERCHANTS_AREA  商圈
//    PROVINCE_CITY_REGION  省市区

    public String getSelectName(){
        // Builds the label from names, whereas getSelectValue uses values; type must be non-null
        // here too.
        switch (type){
            case "TEXT":         //文本的
                return selectValue;
            case "SELECTOR":     //选择器的
                List<Bean_parameters_info_selector> list1 = XJsonUtils.jsonToListX(selectValue,Bean_parameters_info_selector.class);
                if (list1 == null||list1.size() == 0){
                    return null;
                }else {
                    StringBuilder builder1 = new StringBuilder();
                    for (Bean_parameters_info_selector b:list1) {
                        // Each name gets a trailing separator that the delete below trims.
                        builder1.append(b.name).append("、");
                    }
                    // The list is non-empty here, so there is always one separator to remove.
                    // Example: names x and y give x、y、 and then x、y.
                    builder1.delete(builder1.length() - 1,builder1.length());
                    return builder1.toString();
                }
            case "DATE":    //日期的选择器
                Bean_parameters_info_date date2 = XJsonUtils.json2Obj(selectValue,Bean_parameters_info_date.class);
                if (date2 == null){
                    return null;
                }
                // Both ends set: formatted start, tilde, formatted end; only start: start plus the
                // 起 suffix; only end: end plus the 止 suffix; neither: null.
                if (!TextUtils.isEmpty(date2.start) && !TextUtils.isEmpty(date2.end)){
                    return String.format("%s~%s",App.formatDate(date2.start),App.formatDate(date2.end));
                }else if (!TextUtils.isEmpty(date2.start) && TextUtils.isEmpty(date2.end)){
                    return String.format("%s起",App.formatDate(date2.start));
                }else if (TextUtils.isEmpty(date2.start) && !TextUtils.isEmpty(date2.end)){
                    return String.format("%s止",App.formatDate(date2.end));
                }
                return null;
            case "PROVINCE_CITY_REGION":    //省市区的
                Bean_parameters_info_address address3 = XJsonUtils.json2Obj(selectValue,Bean_parameters_info_address.class);
                if (address3 == null){
                    return null;
                }else {
                    // Names are joined with no separator; a null part appears as the text null
                    // through string concatenation.
                    return address3.provinceName+address3.cityName+address3.regionName;
                }
            case "MERCHANTS_AREA":          //商圈的
                List<Bean_parameters_info_area> list3 = XJsonUtils.jsonToListX(selectValue,Bean_parameters_info_area.class);
                if (list3 == null || list3.size() == 0){
                    return null;
                }else {
                    StringBuilder builder2 = new StringBuilder();
                    for (Bean_parameters_info_area parameters :
                            list3) {
                        // Shows name here, while getSelectValue sends fCode.
                        builder2.append(parameters.name).append("、");
                    }
                    builder2.delete(builder2.length() - 1, builder2.length());
                    return builder2.toString();
                }
        }
        // Unknown types give null.
        return null;
    }
}
