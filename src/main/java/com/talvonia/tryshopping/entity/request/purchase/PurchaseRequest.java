/*
 * Requests a page of request orders, with paging inherited from PageRequest. One constructor sets
 * the sort field, sort direction and filters, and the other sets the keyword, filters and list
 * type.
 */
package com.talvonia.tryshopping.entity.request.purchase;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/** 要货单列表 */
@ApiCode("/core/app/Business/POrder/List")
public class PurchaseRequest extends PageRequest {

    /** 排序新方式 */
    public PurchaseRequest(String field, String sort, List<FilterBean> searchBeans) {
        this.field = field;
        this.sort = sort;
        this.searchBeans = searchBeans;
    }

    /** 搜索新方式 */
    public PurchaseRequest(String keyWord, List<FilterBean> searchBeans, String listType) {
        // The string parameters here put keyword first and list type last, the reverse of
        // ArrivalRequest's search constructor, so swapped arguments still compile.
        this.keyWord = keyWord;
        this.searchBeans = searchBeans;
        this.listType = listType;
    }

    /**
     * The search constructor leaves field and sort null, and the sort constructor leaves keyWord
     * and listType null.
     */
    private String field;//BillNo单号（根据单号进行排序），ReceiptDate时间
    private String sort;//ASC生序;DESC降序

    private List<FilterBean> searchBeans;
    private String keyWord;//全字匹配，单号搜索
    private String listType;//DRAFT草稿;CHECK待审核;EXECUTE审核完成

}
