/*
 * Paged request for the goods of one location relocation record, named by recordId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate;

import com.talvonia.tryshopping.entity.response.BaseRequest_Page_Talvonia2;

public class Request_getStorageRelocateDetailGoods extends BaseRequest_Page_Talvonia2 {
    public String recordId;//ID
}
