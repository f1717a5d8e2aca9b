/*
 * Paged list request for goods-in orders. PageRequest supplies the paging values, and this class
 * adds a sort field, a sort direction, a keyword and filter beans as public fields.
 */
package com.talvonia.tryshopping.entity.request.goodsin;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 入库管理的列表请求
 */
@ApiCode("/core/app/GoodsIn/Order/List")
public class GoodsInOrderListRequest extends PageRequest {
    public String orderField;
    public String orderSort;
    public String sword;
    public List<FilterBean> searchBeans;

    /**
     * The constructor does not take sword, so the keyword stays null unless a caller assigns the
     * public field afterwards.
     */
    public GoodsInOrderListRequest(String orderField, String orderSort, List<FilterBean> searchBeans) {
        this.orderField = orderField;
        this.orderSort = orderSort;
        this.searchBeans = searchBeans;
    }
}
