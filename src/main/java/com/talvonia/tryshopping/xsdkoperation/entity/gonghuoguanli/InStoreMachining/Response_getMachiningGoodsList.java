/*
 * Paged response whose goods rows sit in a field named DataLine with a capital D; keep that exact
 * spelling wherever fields are matched by name.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_getMachiningGoodsList extends BaseResponse_Page_Reabam {
    public List<Bean_DataLine_SearchGood2> DataLine;
}
