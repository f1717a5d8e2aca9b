/*
 * Paged list of relocation record summaries; the rows sit in content of data, a nested instance of
 * this same class.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia2;

import java.util.List;

public class Response_getStorageRelocateList extends BaseResponse_Page_Talvonia2 {

    public List<Bean_storage_relocate_info> content;
    public Response_getStorageRelocateList data;
}
