package com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves;

public class Bean_shelves_info {

    /**
     * id : f26d44db-faa3-4501-ad63-b5c6faea4384
     * name :
     * code :
     * createDate : 2019-03-02 14:49:57
     * createName :
     * isAllItem : false
     * isActive : 1
     * isItemSet : null
     */

    public String id;

    public String name;

    public String code;

    public String createDate;

    public String createName;
    /**
     * The list payload quotes these flags ("false", "1"), so they are strings here and must be
     * compared as text.
     */
    public String isAllItem;

    public String isActive;

    public String isItemSet;

    /**
     * Absent from the list payload, so it stays false unless set after parsing.
     */
    public boolean isUserSelect;//是否选中
}
