/*
 * One entry of Request_change_gwc_moreItem: item key, spec id, unique codes, quantity and unit.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import java.util.List;

public class Bean_UpdateRequestList_changeGWCMoreItem {
    public String itemKey;
    public String specId;
    public List<String> uniqueCodeSet;
    public double quantity;
    public String itemUnit;
}
