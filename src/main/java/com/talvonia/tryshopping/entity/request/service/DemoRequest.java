/*
 * Builds a paged case-list request with a data type and, optionally, search filters.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 　案例list页面
 */

@ApiCode("/core/app/Business/Case/List")
public class DemoRequest extends PageRequest {
    /**
     * Its meaning comes from the caller, and no values are checked here.
     */
    private String dataType;
    /**
     * Stays null when the one-argument constructor is used.
     */
    private List<FilterBean> searchBeans;

    /**
     * 使用家案例的构造方法
     *
     * @param dataType 采购、求购类型
     */
    public DemoRequest(String dataType) {
        // This constructor leaves searchBeans null.
        this.dataType = dataType;
    }

    /**
     * 进入搜索界面
     * @param dataType  采购、求购类型
     * @param searchBeans   搜索条件
     */
    public DemoRequest(String dataType, List<FilterBean> searchBeans) {
        // This constructor is used when filters apply; the list is kept by reference.
        this.dataType = dataType;
        this.searchBeans = searchBeans;
    }
}
