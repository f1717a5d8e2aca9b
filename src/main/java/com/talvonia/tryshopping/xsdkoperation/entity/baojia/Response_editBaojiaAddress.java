/*
 * Has no own fields; inherited BaseResponse_Reabam fields are all it carries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.baojia;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_editBaojiaAddress extends BaseResponse_Reabam {
}
