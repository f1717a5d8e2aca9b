/*
 * Wraps a single Bean_chuku_bumen in data; as the sample after the field shows, data is one
 * object, not a list.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

public class Response_chuku_bumen extends BaseResponse_Page_Reabam {
    public Bean_chuku_bumen data;
/**
 *   "data": {
 "acceptanceEntry": 0,
 "isControlDepartment": 2,
 "isControlDealer": 2
 },
 */
}
