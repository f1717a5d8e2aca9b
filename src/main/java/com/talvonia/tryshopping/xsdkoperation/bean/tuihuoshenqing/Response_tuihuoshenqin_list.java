/*
 * Response whose data is one page of tuihuoshenqin list rows.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_tuihuoshenqin_list extends BaseResponse_Reabam {
    public Bean_Data_tuihuoshenqin data;
}
