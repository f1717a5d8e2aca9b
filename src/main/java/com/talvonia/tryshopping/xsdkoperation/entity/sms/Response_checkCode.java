/*
 * No added fields; only the inherited BaseResponse_Reabam state is available.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.sms;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_checkCode extends BaseResponse_Reabam {
}
