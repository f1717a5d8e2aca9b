/*
 * Nests its own type through data, so itemNames can be read at either level.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_batchAddInStoreMachining extends BaseResponse_Reabam {
    public Response_batchAddInStoreMachining data;
    public List<String> itemNames;
}
