/*
 * Counterpart of Request_shouhuoForDinghuo; adds no fields to its base.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_shouhuoForDinghuo extends BaseResponse_Reabam {
}
