/*
 * Top level of the address tree: a province name and the cities it contains.
 */
package hyl.xsdk.sdk.api.android.other_api.chinese_area_address2;

import java.io.Serializable;
import java.util.List;

/**
 * 省及其下属的市
 */
public class Bean_Province implements Serializable {
    public String province;
    public List<Bean_City> cities;
}
