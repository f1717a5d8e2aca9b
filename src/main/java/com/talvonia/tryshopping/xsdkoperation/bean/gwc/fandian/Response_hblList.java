/*
 * Response whose data wraps commonDatas, the hblList content with its page counters.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_hblList extends BaseResponse_Reabam {
    public Bean_Data_hblList data;
}
