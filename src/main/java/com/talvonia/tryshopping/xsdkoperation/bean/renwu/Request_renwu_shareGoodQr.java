/*
 * Request pairing a renwu id with an itemId for the share QR call.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.renwu;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_renwu_shareGoodQr extends BaseRequest_TokenId_Reabam {
    public String id;
    public String itemId;
}
