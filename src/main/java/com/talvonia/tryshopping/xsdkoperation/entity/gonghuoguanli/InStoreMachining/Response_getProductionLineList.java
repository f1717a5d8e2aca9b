/*
 * Nests its own type through both data and productions, so the Bean_productLine_info content list
 * can appear at several levels.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getProductionLineList extends BaseResponse_Reabam {
    public List<Bean_productLine_info> content;


    public Response_getProductionLineList data;
    public Response_getProductionLineList productions;
    public int inherit;


}
