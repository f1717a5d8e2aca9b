/*
 * Leaf of the province, city and district tree, holding only the district name.
 */
package hyl.xsdk.sdk.api.android.other_api.chinese_area_address2;

import java.io.Serializable;

/**
 * 区
 */
public class Bean_Area implements Serializable {
    public String area;
}
