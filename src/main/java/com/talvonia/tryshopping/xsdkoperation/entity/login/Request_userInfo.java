/*
 * Adds no fields to BaseRequest_TokenId_Reabam, so only its inherited members exist.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.login;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_userInfo extends BaseRequest_TokenId_Reabam {
}
