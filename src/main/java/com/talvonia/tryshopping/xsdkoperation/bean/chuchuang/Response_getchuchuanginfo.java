/*
 * Response whose data field holds a company id and a group id.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.chuchuang;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getchuchuanginfo extends BaseResponse_Reabam {
    public Bean_Data_getchuchuanginfo data;
}
