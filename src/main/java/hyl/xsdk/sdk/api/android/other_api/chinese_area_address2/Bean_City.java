/*
 * Middle level of the address tree: a city name and its list of districts.
 */
package hyl.xsdk.sdk.api.android.other_api.chinese_area_address2;

import java.io.Serializable;
import java.util.List;

/**
 * 市及其下属的区
 */
public class Bean_City implements Serializable {
    public String city;
    public List<Bean_Area> areas;
}
