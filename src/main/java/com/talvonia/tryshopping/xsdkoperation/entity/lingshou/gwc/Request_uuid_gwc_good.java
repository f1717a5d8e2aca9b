package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * shopCartId is optional (N) and specId is required (Y), per the table below.
 */
public class Request_uuid_gwc_good  extends BaseRequest_TokenId_Reabam {
    //shopCartId	N	购物车ID	String(32)
    //specId	Y	规格ID	String(32)
    public String shopCartId;
    public String specId;
}
