/*
 * Serializable item link: itemId, specId and an int uniqueCodeType, which is 0 when unset.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo;

import java.io.Serializable;

public class Bean_PurchaseItem_caigoushouhuoOrderDetail implements Serializable {
    public String itemId;
    public String specId;
    public int uniqueCodeType;
}
