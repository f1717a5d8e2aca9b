/*
 * Advanced filter list request: the token, the filter type and the search beans list, all filled
 * in by the caller.
 */
package com.talvonia.tryshopping.util.sdk.operation.entity.model;

import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Bean_Get_AdvancedFilterList_searchBeans;

import java.util.List;

/**
 * 高级筛选列表请求
 */
public class Request_Get_AdvancedFilterList {

    public String tokenId;
    public String filterType;
    public List<Bean_Get_AdvancedFilterList_searchBeans> searchBeans;
}
