/*
 * Response holding alias and isShowAlias, whose data field nests another instance of this same
 * class.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.renwu;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getShopWindowShareSet extends BaseResponse_Reabam {

    public String alias;

    public int isShowAlias;

    public Response_getShopWindowShareSet data;
}
