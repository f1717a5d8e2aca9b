/*
 * Carries a sort field, a sort direction and a FilterBean list for the NeedOrder/List path, on top
 * of whatever PageRequest holds. An optional sword string is added by the second constructor.
 */
package com.talvonia.tryshopping.entity.request.need;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * List 补货
 */
@ApiCode("/core/app/Business/NeedOrder/List")
public class NeedListRequest extends PageRequest {

    /**
     * 排序字段
     */
    private String orderField;
    /**
     * 排序方式
     */
    private String orderSort;
    /**
     * 筛选
     */
    private List<FilterBean> searchBeans;

    /**
     * sword stays null with the three-argument constructor and is set only by the four-argument
     * one.
     */
    private String sword;

    /**
     * Same as the four-argument form with sword left null; searchBeans is kept by reference, not
     * copied.
     */
    public NeedListRequest(String orderField, String orderSort, List<FilterBean> searchBeans) {
        this.orderField = orderField;
        this.orderSort = orderSort;
        this.searchBeans = searchBeans;
    }
    public NeedListRequest(String orderField, String orderSort, List<FilterBean> searchBeans,String sword) {
        this.orderField = orderField;
        this.orderSort = orderSort;
        this.searchBeans = searchBeans;
        this.sword=sword;
    }
}
