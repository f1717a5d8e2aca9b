/*
 * Groups a list of PlaceOrderTypeSub entries under a parent name, id and code; the list may be
 * null.
 */
package com.talvonia.tryshopping.entity.model.place;

import java.util.List;

public class PlaceOrderType {
    public String ParentName;
    public List<PlaceOrderTypeSub> TypeList;
    public String ParentId;
    public String ParentCode;

    public List<PlaceOrderTypeSub> getTypeList() {
        return TypeList;
    }
}
