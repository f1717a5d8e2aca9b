/*
 * Declares no fields beyond BaseResponse_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_kaiban extends BaseResponse_Reabam {
}
