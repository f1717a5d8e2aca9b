/*
 * One product line of an achievement record: item and spec identity, unit, quantity, prices, ratio
 * and achievement amounts.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

public class Bean_achievementDetail_info {
    public String sku;
    public String specId;
    public String itemId;
    public double realPrice;
    public String groupID;
    public double ratio;
    public String itemUnit;
    public String docItemId;
    public double salesAmount;
    public double achievement;
    /**
     * dbKey is the only int field here; the other fields are strings or doubles.
     */
    public int dbKey;
    public String id;
    /**
     * groupId and groupID above are two separate fields, and each one is set on its own.
     */
    public String groupId;
    public double quantity;
    public String itemCode;
    public String specName;
    public String itemName;
    public String achievementId;


}
