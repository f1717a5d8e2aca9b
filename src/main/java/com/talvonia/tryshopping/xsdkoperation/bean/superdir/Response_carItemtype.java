/*
 * Declares no fields beyond those inherited from BaseResponse_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.superdir;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_carItemtype extends BaseResponse_Reabam {
}
