/*
 * Request that adds only an id string to its base class.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.daifa;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_daifaDetail extends BaseRequest_TokenId_Reabam {
    public String id;
}
