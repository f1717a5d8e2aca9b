/*
 * To walk the address data, take each name from sheng, look it up in shi, then look each returned
 * city name up in qu.
 */
package hyl.xsdk.sdk.api.android.other_api.chinese_area_address;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 省市区:sheng 省名列表;shi 省名->市名列表;qu 市名->区名列表
 */
public class Bean_SSQ implements Serializable {
    public List<String> sheng;
    public Map<String, List<String>> shi;
    public Map<String, List<String>> qu;
}
