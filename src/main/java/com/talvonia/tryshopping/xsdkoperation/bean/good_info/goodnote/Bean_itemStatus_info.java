/*
 * Shelf and mall status of one item, keyed by mcId and embedded in Bean_Item_good as itemStatus.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote;

import java.io.Serializable;

public class Bean_itemStatus_info implements Serializable{
    /**
     * mcId : 0ae7248ca494453c8809782c3563d41c
     * isShelves : 1
     * mallStatus : 0
     * isEnableMultiple : 1
     */

    public String mcId;
    public int isShelves;
    public int mallStatus;
    public int isEnableMultiple;
    /**
     * orderShelves : 1
     * mealShelvesRange : 1
     * orderStatusHand:0
     */

    public int orderShelves;
    /**
     * These ints default to 0 when unset, whereas Request_doGoodOrderShelves uses Integer for the
     * same names and can send null.
     */
    public int mealShelvesRange;
    public int orderStatusHand;
}
