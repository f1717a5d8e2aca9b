/*
 * One spec line of Request_doGoodOrderShelves. mallStatus is an Integer, so it can be null instead
 * of 0.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote;

public class Bean_goodNote_info {
    /**
     * specId : 0ae7248ca494453c8809782c3563d41c
     * mallStatus : 1
     */

    public String specId;
    public Integer mallStatus;
}
