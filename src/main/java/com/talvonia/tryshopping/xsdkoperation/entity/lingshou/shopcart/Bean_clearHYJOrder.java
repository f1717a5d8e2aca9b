/*
 * One product entry in a Request_clearHYJOrder products list.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

public class Bean_clearHYJOrder {
    /**
     * ItemKey "specId": "430dbb2fa0a64f25affd"
     */
    public String specId;
    public String itemKey;
}
