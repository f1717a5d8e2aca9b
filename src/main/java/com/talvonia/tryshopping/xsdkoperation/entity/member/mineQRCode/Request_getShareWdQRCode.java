/*
 * Adds no fields, so only what BaseRequest_TokenId_Reabam carries is sent.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.mineQRCode;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getShareWdQRCode extends BaseRequest_TokenId_Reabam {
}
