/*
 * Request naming one item by id; Response_itemDetail carries a Bean_Data_itemDetail.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_itemDetail extends BaseRequest_TokenId_Reabam {
    public String id;
}
