/*
 * Holds one inventory template record: its id, name, creator, company, code, type, item count and
 * several int flags. It is Serializable.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template;

import java.io.Serializable;

public class Bean_inventoryTemplate_info implements Serializable {
    public String id;
    public String name;
    public String createdata;
    public String createname;
    public String companyid;
    public int IsAllItem;
    public String InventoryCode;
    public int itemCount;
    public int IsActive;
    public String type;
    public int IsComp;

    /**
     * A boolean flag that defaults to false, kept apart from the int flags above.
     */
    public boolean isUserSelect;
}
