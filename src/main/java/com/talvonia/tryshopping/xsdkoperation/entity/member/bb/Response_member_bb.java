/*
 * Declares no fields beyond BaseResponse_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.bb;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_member_bb extends BaseResponse_Reabam {
}
