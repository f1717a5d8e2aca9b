/*
 * Response that adds no fields to its base response class.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.caigou;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getShouliSetting extends BaseResponse_Reabam {
}
