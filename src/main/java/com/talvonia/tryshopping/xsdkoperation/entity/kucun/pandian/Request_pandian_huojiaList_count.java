/*
 * Token-authenticated request for the per-shelf counts of one document item.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_pandian_huojiaList_count extends BaseRequest_TokenId_Reabam {
    public String ckvItemId;//单据商品id


}
