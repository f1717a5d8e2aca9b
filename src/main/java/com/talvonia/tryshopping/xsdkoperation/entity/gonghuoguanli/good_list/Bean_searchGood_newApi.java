/*
 * Holds one page of searched goods: the base class carries paging, and content carries the lines.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

/**
 * describe: 最新购买 商品
 */

public class Bean_searchGood_newApi extends BaseResponse_Page_Talvonia1  {

    public List<Bean_DataLine_SearchGood2> content;
}
