/*
 * Status and stock of one spec of an item as listed in Bean_Item_good.specitems, together with the
 * spec's item name, spec name and price.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote;

import java.io.Serializable;

public class Bean_spec_itemStatus_info implements Serializable{
    /**
     * specId : 71c483b0b3c94b5ba1dfcf766a8787de
     * onHandQty : 0
     * skuBarcode : 001
     * mallStatus : 0
     * userMallStatus : 1
     */

    public String specId;
    public double onHandQty;
    public String skuBarcode;
    /**
     * Together with specId, this gives the same pair of fields that Bean_goodNote_info sends in
     * the lines of Request_doGoodOrderShelves.
     */
    public int mallStatus;
    public int userMallStatus;

    /**
     * itemName : 异色
     * specName : 1-国标-异色-均码
     * specPrice : 1.41
     */

    public String itemName;
    public String specName;
    public double specPrice;
    public int mallStatusHand;
}
