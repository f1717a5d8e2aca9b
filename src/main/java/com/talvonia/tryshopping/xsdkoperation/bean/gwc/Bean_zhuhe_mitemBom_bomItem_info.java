package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import java.io.Serializable;

public class Bean_zhuhe_mitemBom_bomItem_info implements Serializable {

    /**
     * fid : 10F38304-02F6-4653-AE0D-26B438423B63
     * groupID : cp004
     * itemId : cp004-1
     * skuBarcode : 6923786518418
     * lineId : H3B0001-0001
     * itemCode : C-18
     * quantity : 1
     * specName : 丹菲
     * version : 1
     * dbKey : 34
     * isBom : 1
     * bomId : a79ab298-c0ad-4620-93fb-7f74e2122605
     * specId : d7787682-0bac-48fa-8bd1-c97b4e7fb81a
     * remark :
     * giftMustQty : 1
     * giftMustSel : 0
     * groupId : cd78730f-7482-4244-8df9-6abd63dfb85a
     */

    public String fid;
    /**
     * groupID and groupId are distinct keys with different sample values ("cp004" vs a UUID).
     * Merging or renaming either loses one of them.
     */
    public String groupID;
    public String itemId;
    public String skuBarcode;
    public String lineId;
    public String itemCode;
    /**
     * quantity and isBom arrive quoted, so they are strings and must be parsed before arithmetic.
     */
    public String quantity;
    public String specName;
    public int version;
    public int dbKey;
    public String isBom;
    public String bomId;
    public String specId;
    public String remark;
    public double giftMustQty;
    public int giftMustSel;
    public String groupId;
}
