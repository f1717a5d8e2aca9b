/*
 * Serializable header record: identifiers, creator, status, version, codes and names, required
 * total quantity, and its member lines in bomItems.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import java.io.Serializable;
import java.util.List;

public class Bean_zhuhe_mitemBom_info implements Serializable{


    /**
     * fid : 9298C637-015E-42BC-B01C-9E110BE90DB7
     * groupID : 00000000
     * createId : 870e2b56-1e9d-4184-ba0d-4d20a1f1cd3d
     * createDate : 2018-08-09 16:42:56
     * createName :
     * status : 0
     * statusName :
     * isExist : false
     * version : 1
     * dbKey : 1365
     * giftsCode : 222
     * giftsName : 222
     * totalMustQty : 1.0
     * secType : 1
     * secTypeName : 商品组合
     * quantity : 1
     * groupId : 736d8f31-f488-432e-a4e1-9eacf3759077
     * bomItems : [{"fid":"10F38304-02F6-4653-AE0D-26B438423B63","groupID":"cp004","itemId":"cp004-1","skuBarcode":"6923786518418","lineId":"H3B0001-0001","itemCode":"C-18","quantity":"1","specName":"丹菲","version":1,"dbKey":34,"isBom":"1","bomId":"a79ab298-c0ad-4620-93fb-7f74e2122605","specId":"d7787682-0bac-48fa-8bd1-c97b4e7fb81a","remark":"","giftMustQty":1,"groupId":"cd78730f-7482-4244-8df9-6abd63dfb85a"},{"fid":"B7C320B7-69BC-47CF-84CC-6D8CB36363A6","groupID":"cp004","itemId":"cp004-2","skuBarcode":"6923786518418","lineId":"H3B0001-0002","itemCode":"C-18","quantity":"1","specName":"丹菲","version":1,"dbKey":35,"isBom":"2","bomId":"a79ab298-c0ad-4620-93fb-7f74e2122605","specId":"","remark":"","giftMustQty":0,"groupId":"cd78730f-7482-4244-8df9-6abd63dfb85a"}]
     */

    public String fid;
    public String groupID;
    public String createId;
    public String createDate;
    public String createName;
    public int status;
    public String statusName;
    /**
     * Typed Object because the sample sends false here, while quantity below is also Object for
     * the number 1; callers must cast before use.
     */
    public Object isExist;
    public int version;
    public int dbKey;
    public String giftsCode;
    public String giftsName;
    /**
     * Sample sends 1.0; the giftMustQty values in the bomItems sample are 1 and 0, which sum to 1.
     */
    public double totalMustQty;
    /**
     * A String though the sample sends the number 1.
     */
    public String secType;
    public String secTypeName;
    public Object quantity;
    public String groupId;
    /**
     * Sample lines share one bomId and groupId; the second has an empty specId and isBom 2, so a
     * line may come without a spec.
     */
    public List<Bean_zhuhe_mitemBom_bomItem_info> bomItems;

}
