package com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves;

/**
 * Shelf header inside Response_getShelvesDetail. Here isActive is an int and isAllItem a boolean,
 * unlike the string flags in Bean_shelves_info.
 */
public class Bean_shelvesDetail {

    /**
     * id : 87ff5e65-e267-4719-97aa-9ce7e031a510
     * companyId : 4900471999876800
     * name :
     * code :
     * createDate : 2019-01-15 08:55:54
     * createId : 6e9ba334-bee0-40d6-863a-8e528478011e
     * createName : 12345
     * isActive : 1
     * isItemSet : null
     * isAllItem : false
     */

    public String id;
    public String companyId;
    public String name;
    public String code;
    public String createDate;
    public String createId;
    public String createName;
    public int isActive;
    /**
     * Declared Object and null in the sample, so check the runtime type before casting.
     */
    public Object isItemSet;
    public boolean isAllItem;
    public String modifyName;
}
