/*
 * Same shape as Request_carItem: a single id string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.superdir;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_carItemType extends BaseRequest_TokenId_Reabam {
    public String id;
}
