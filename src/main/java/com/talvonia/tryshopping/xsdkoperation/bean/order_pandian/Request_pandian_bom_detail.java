/*
 * Request built on BaseRequest_TokenId_Reabam that pairs a bomId with a ckvId.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order_pandian;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_pandian_bom_detail extends BaseRequest_TokenId_Reabam {
    public String bomId;
    public String ckvId;
}
