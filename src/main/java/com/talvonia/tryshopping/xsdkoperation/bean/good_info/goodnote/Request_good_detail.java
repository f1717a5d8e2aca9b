/*
 * Asks for one item by itemId; Response_good_detail carries the matching Bean_Item_good.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_good_detail extends BaseRequest_TokenId_Reabam {
    public String itemId;
}
