/*
 * Nests its own type, so id may arrive directly or as data.id.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_addInStoreMachining extends BaseResponse_Reabam {

    public String id;//结构ID

    public Response_addInStoreMachining data;
}
