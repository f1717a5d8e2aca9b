/*
 * Asks for stock quantities of several specs at one storage location.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_getStorageLocationStock extends BaseRequest_TokenId_Reabam {

    public String storeLocationId;//仓库货位ID    false    string​
    //规格ID集合
    public List<String> specIds;
}
