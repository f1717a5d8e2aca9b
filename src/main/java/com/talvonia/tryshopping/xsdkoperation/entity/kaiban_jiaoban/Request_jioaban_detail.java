/*
 * Token-id request whose single field is the dhId string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_jioaban_detail extends BaseRequest_TokenId_Reabam {
    public String dhId;
}
