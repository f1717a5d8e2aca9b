/*
 * Holds a remark and a list of imageUrl strings.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order_peisong;

import java.util.List;

public class Bean_peisongOrderFujian {
    public String remark;
    public List<String> imageUrl;
}
