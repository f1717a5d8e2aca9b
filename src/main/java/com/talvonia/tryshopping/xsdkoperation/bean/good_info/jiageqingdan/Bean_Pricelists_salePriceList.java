/*
 * A price list reference: its fid, its display name and an isCurrent flag, which is 1 on the
 * current list in the sample.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan;

import java.io.Serializable;

public class Bean_Pricelists_salePriceList implements Serializable{

    /**
     * fid : 4b1823a3350e4582b52a67e56c53c9a0
     * isCurrent : 0
     * priceName : 平值售价22
     */

    public String fid;
    public int isCurrent;
    public String priceName;
}
