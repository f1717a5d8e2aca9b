package com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * Request built on BaseRequest_TokenId_Reabam that names a single itemKey.
 */
public class Request_hangyouhui_item extends BaseRequest_TokenId_Reabam {
    public String itemKey;
}
