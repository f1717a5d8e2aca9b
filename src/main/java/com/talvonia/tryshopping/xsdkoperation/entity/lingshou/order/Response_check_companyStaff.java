/*
 * Response whose data field is a single boolean result.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_check_companyStaff extends BaseResponse_Reabam {
    public boolean data;
}
