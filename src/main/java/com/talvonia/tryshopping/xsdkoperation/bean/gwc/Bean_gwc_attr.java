/*
 * Serializable attribute entry with alias and value, an optional quantity, a change flag and
 * original price; each constructor fills one common combination and leaves every other field at
 * its default.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import java.io.Serializable;
import java.util.List;

public class Bean_gwc_attr implements Serializable {

    /**
     * id : 6f483455-3af5-46ef-893e-6be0c7c47d25
     * content :
     * contentArr : []
     * valueType : 1
     * b2bOrderId :
     * alias : 颜色
     * value : 红黑
     * isRequired : 1
     * code :
     * attrId : 21f96d95-7b08-4336-a62f-c2b1fca16011
     * isUpdated : 0
     * industryAttrId :
     */

    public String id;
    public String content;
    public int valueType;
    public String b2bOrderId;
    public String alias;
    public String value;
    public double quantity;
    public boolean isChange;
    public double originalPrice;
    public int isRequired;
    public String code;
    public String attrId;
    public int isUpdated;
    public String industryAttrId;
    /**
     * Arrives empty in the sample; content is an empty string there too.
     */
    public List<String> contentArr;

    public Bean_gwc_attr() {
    }

    /**
     * Name-value pair only; quantity stays 0 and isChange stays false.
     */
    public Bean_gwc_attr(String alias, String value) {
        this.alias = alias;
        this.value = value;
    }

    public Bean_gwc_attr(String alias, String value, double quantity) {
        this.alias = alias;
        this.value = value;
        this.quantity = quantity;
    }

    /**
     * Records isChange together with originalPrice; quantity stays 0.
     */
    public Bean_gwc_attr(String alias, String value, boolean isChange, double originalPrice) {
        this.alias = alias;
        this.value = value;
        this.isChange = isChange;
        this.originalPrice = originalPrice;
    }
}
