/*
 * Response whose data holds a Bean_Data_pici entry list with its page counters.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.pici;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_piciList extends BaseResponse_Reabam {
    public Bean_Data_pici data;
}
