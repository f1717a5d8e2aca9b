/*
 * Paged request for the item list, with a shelf filter, three sort directions, the other text and
 * FilterBean conditions in searchBeans.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

public class Request_good_note_list extends BaseRequest_Page_Reabam{
    /**
     * isShelves : 1
     * shelvesOrder : desc 上架商品
     * inventoryOrder : desc
     * specPriceOrder : desc
     * other :
     */
    public String isShelves;
    /**
     * The three sort fields take direction text; the sample sends desc for each.
     */
    public String shelvesOrder;
    public String inventoryOrder;
    public String specPriceOrder;
    public String other;
    public String taskType; //1.商品下架，0.商品上架，可以不传
    public List<FilterBean> searchBeans;
}
