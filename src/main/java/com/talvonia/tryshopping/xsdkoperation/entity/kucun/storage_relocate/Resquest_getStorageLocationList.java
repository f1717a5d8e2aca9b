/*
 * Paged request for storage locations.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate;

import com.talvonia.tryshopping.entity.response.BaseRequest_Page_Talvonia2;

import java.util.List;

public class Resquest_getStorageLocationList extends BaseRequest_Page_Talvonia2 {

    /**
     * A list of strings here, not a Boolean as in the goods-based location query.
     */
    public List<String> isRetailOut;//是否可用于零售出库
}
