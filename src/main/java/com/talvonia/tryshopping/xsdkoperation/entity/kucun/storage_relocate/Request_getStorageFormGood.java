/*
 * Paged query for storage locations in a warehouse, filtered by keyword, spec and retail use.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_getStorageFormGood extends BaseRequest_Page_Reabam {

    public String whsId;
    //检索关键字;商品名称/货位名称
    public String sword;
    //规格ID
    public String specId;

    /**
     * Boxed Booleans, so either can stay null, unlike a primitive boolean.
     */
    public Boolean isRetailIn;//是否可用于零售入库
    public Boolean isRetailOut;//是否可用于零售出库

}
