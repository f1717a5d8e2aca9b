/*
 * Paged storage-location list; the locations sit in content of data, a nested instance of this
 * same class.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_getStorageFormGood extends BaseResponse_Page_Talvonia1 {
    public List<Bean_storage_info> content;
    public Response_getStorageFormGood data;
}
