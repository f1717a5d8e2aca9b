/*
 * Groups company contact strings, two picture lists and four nested stage records. Every nested
 * bean type also implements Serializable, which Java serialization needs for non-null fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou;

import java.io.Serializable;
import java.util.List;

public class Bean_ShouhouDetailData implements Serializable {

    public String comapnyAddress;
    public String comapnyPhone;
    /**
     * Kept beside uploadFileFullUrls. Nothing here ties the two lists to the same size or order.
     */
    public List<String> uploadFiles;
    public List<String> uploadFileFullUrls;
    public Bean_ShouhouDetialAfterSaleOrder afterSaleOrder;

    public Bean_shouhuoDetialAfterSaleQuality afterSaleQuality;
    public Bean_shouhouDetialAfterSaleRepair afterSaleRepair;
    public Bean_shouhuoDetailAfterSaleTest afterSaleTest;

}
