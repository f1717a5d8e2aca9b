/*
 * Serializable stock-take template row with name, item count, ids, creator, activity, type and
 * code fields, plus an IsAllItem int.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

import java.io.Serializable;

public class Bean_Items_pandianMuban implements Serializable {

    public String name;
    public int itemCount;
    public String id;
    public String createdate;
    public String companyid;
    public String createID;
    public String createname;
    public int IsActive;
    public String type;
    public String InventoryCode;

    /**
     * A boolean marker that defaults to false, kept apart from the int flags.
     */
    public boolean isUserSelect;

    public int IsAllItem;


}
