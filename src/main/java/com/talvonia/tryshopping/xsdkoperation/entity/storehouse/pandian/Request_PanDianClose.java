/*
 * Request carrying one ckvId string; Request_PanDianGuoZhang and Request_RePanDian share this
 * shape.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.storehouse.pandian;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_PanDianClose extends BaseRequest_TokenId_Reabam {
    public String ckvId;
}
