package com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * Declares no fields beyond BaseResponse_Reabam.
 */
public class Response_memberBindCard extends BaseResponse_Reabam {
}
