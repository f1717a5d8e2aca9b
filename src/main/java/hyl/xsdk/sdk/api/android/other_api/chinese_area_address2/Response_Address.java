/*
 * Root of the nested address data: a list of provinces, each holding its cities and their
 * districts.
 */
package hyl.xsdk.sdk.api.android.other_api.chinese_area_address2;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区数据(china_address_json_2018.txt)
 */
public class Response_Address implements Serializable {
    public List<Bean_Province> provinces;
}
