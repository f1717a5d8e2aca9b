/*
 * Request with no fields beyond those its base request class declares.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.base;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_huilvList extends BaseRequest_TokenId_Reabam {
}
