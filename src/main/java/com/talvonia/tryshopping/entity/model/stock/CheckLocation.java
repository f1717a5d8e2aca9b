/*
 * Location record set entirely through the six-argument constructor and read through getters; with
 * no setters, the fields keep their constructed values.
 */
package com.talvonia.tryshopping.entity.model.stock;

public class CheckLocation {
    private String id;
    private String whsId;
    private String whsName;
    private String itemTypeCode;
    private String itemTypeName;
    private String ckvNo;

    public String getId() {
        return id;
    }

    public String getWhsId() {
        return whsId;
    }

    public String getWhsName() {
        return whsName;
    }

    public String getItemTypeCode() {
        return itemTypeCode;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    public String getCkvNo() {
        return ckvNo;
    }

    /**
     * There is no no-argument constructor, so every instance needs all six values, passed in field
     * order. Nulls are accepted unchecked.
     */
    public CheckLocation(String id, String whsId, String whsName, String itemTypeCode, String itemTypeName, String ckvNo) {
        this.id = id;
        this.whsId = whsId;
        this.whsName = whsName;
        this.itemTypeCode = itemTypeCode;
        this.itemTypeName = itemTypeName;
        this.ckvNo = ckvNo;
    }
}
