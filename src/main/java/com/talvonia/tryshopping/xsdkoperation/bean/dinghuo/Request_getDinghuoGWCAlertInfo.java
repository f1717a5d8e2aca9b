/*
 * Request with no fields beyond its base request class.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getDinghuoGWCAlertInfo extends BaseRequest_TokenId_Reabam {
}
