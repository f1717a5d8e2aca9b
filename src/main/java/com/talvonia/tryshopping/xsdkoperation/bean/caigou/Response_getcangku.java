/*
 * Response whose data field holds a Bean_Data_cangku, a type from the sibling cangku bean package.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.caigou;

import com.talvonia.tryshopping.xsdkoperation.bean.cangku.Bean_Data_cangku;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getcangku extends BaseResponse_Reabam {
    public Bean_Data_cangku data;
}
