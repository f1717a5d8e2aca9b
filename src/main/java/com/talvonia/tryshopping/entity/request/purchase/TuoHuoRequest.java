/*
 * Requests a page of return notes sorted by field and sort and narrowed by filters. It has only
 * the sorting constructor, so unlike the order and arrival lists it sets no keyword or list type.
 */
package com.talvonia.tryshopping.entity.request.purchase;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/** 退货单列表 */
@ApiCode("/core/app/Business/PurchaseReturn/List")
public class TuoHuoRequest extends PageRequest {

    /** 排序新方式 */
    public TuoHuoRequest(String field, String sort, List<FilterBean> searchBeans) {
        this.field = field;
        this.sort = sort;
        this.searchBeans = searchBeans;
    }

    private String field;//BillNo单号（根据单号进行排序），ReceiptDate时间
    private String sort;//ASC生序;DESC降序

    private List<FilterBean> searchBeans;
}
