/*
 * Response to the spec price search; data is a plain list of item rows rather than a paged
 * wrapper.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_search_spec_item_price extends BaseResponse_Reabam {
    public List<Bean_DataLine_SearchGood2> data;

}
