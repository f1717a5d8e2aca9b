/*
 * Wraps one DhData_Bean in its dhData field.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.sale_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_SaleInfo extends BaseResponse_Reabam {
    public DhData_Bean dhData;
}
