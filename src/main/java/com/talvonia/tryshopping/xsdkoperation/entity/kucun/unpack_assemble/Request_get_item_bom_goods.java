/*
 * Request carrying the base token fields plus a single fid value.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_get_item_bom_goods extends BaseRequest_TokenId_Reabam {
    public String fid;
}
