/*
 * Declares nothing beyond BaseResponse_Reabam; its inherited members are the whole response.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_tuihuoOrderCancel extends BaseResponse_Reabam {
}
