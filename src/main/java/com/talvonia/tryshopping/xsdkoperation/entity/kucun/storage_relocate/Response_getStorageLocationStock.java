/*
 * Per-location stock rows sit in data; if none are set, the list stays null rather than empty.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getStorageLocationStock extends BaseResponse_Reabam {
    public List<Bean_storage_location_stock_info> data;
}
