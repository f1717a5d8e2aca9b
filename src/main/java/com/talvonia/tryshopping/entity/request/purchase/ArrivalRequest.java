/*
 * Requests a page of receiving notes, with paging inherited from PageRequest. One constructor sets
 * the sort field, sort direction and filters, and the other sets the list type, filters and a
 * keyword.
 */
package com.talvonia.tryshopping.entity.request.purchase;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/** 收货单列表 */
@ApiCode("/core/app/Business/Purchase/List")
public class ArrivalRequest extends PageRequest {

    /**
     * With this constructor listType and keyWord stay null.
     */
    public ArrivalRequest(String field, String sort, List<FilterBean> searchBeans) {
        this.searchBeans = searchBeans;
        this.field = field;
        this.sort = sort;
    }

    /**
     * With this constructor field and sort stay null, so this request sets no sort order.
     */
    public ArrivalRequest(String listType, List<FilterBean> searchBeans, String keyWord) {
        this.listType = listType;
        this.searchBeans = searchBeans;
        this.keyWord = keyWord;
    }

    private List<FilterBean> searchBeans;
    private String field;//BillNo单号（根据单号进行排序），ReceiptDate时间
    private String sort;//ASC生序;DESC降序
    private String listType;//RECEIPT待收货;ORDER已完成
    private String keyWord;//全字匹配，单号搜索
}
