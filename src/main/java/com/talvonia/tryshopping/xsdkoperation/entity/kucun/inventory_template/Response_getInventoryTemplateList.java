/*
 * Paged response for inventory templates, holding paging counts, template records and goods rows.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_getInventoryTemplateList extends BaseResponse_Page_Reabam {


    /**
     * Holds a nested instance of this same class, as resultMap does, so the lists and counts may
     * be one level down rather than on the outer object.
     */
    public Response_getInventoryTemplateList DateJson;

    public Response_getInventoryTemplateList resultMap;

    public int totalCount;
    public int totalPage;
    public int curPageNum;
    public List<Bean_inventoryTemplate_info> items;
    public List<Bean_DataLine_SearchGood2> DataLine;
}
