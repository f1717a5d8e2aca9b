package com.talvonia.tryshopping.entity.response.common;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * Reply envelope of the requests sent through AsyncHttpTask; ResultInt 0 means success.
 */
public class BaseResponse extends BaseResponse_Reabam {

    public int getResultInt() {
        return ResultInt;
    }

    public String getResultString() {
        return ResultString;
    }
}
