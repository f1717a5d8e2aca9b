/*
 * Holds paging, sorting, keyword and advanced-filter parameters for a search request. Both
 * constructors leave searchBeans as a fresh non-null list. Neither sets tokenId, which stays null
 * until it is assigned.
 */
package com.talvonia.tryshopping.util.sdk.operation.entity.model.inventory_management;

import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Bean_XSearch_high_grade;

import java.util.ArrayList;
import java.util.List;

public class Request_InventoryManagement_Search {
	
    public String tokenId;
    public int pageIndex;
    public int pageSize;
    public String orderField;
    public String orderSort;
    public String sword;
    public List<Bean_XSearch_high_grade> searchBeans;

    public Request_InventoryManagement_Search(){
    	this.searchBeans=new ArrayList<>();
    }

    /**
     * Filters are copied into the list in argument order, and with no filter arguments the list
     * stays empty; an explicit null array would fail at searchs.length.
     */
    public Request_InventoryManagement_Search(int pageIndex, int pageSize, String orderField, String orderSort,
                                              String sword, Bean_XSearch_high_grade... searchs) {
    	this.pageIndex = pageIndex;
    	this.pageSize = pageSize;
    	this.orderField = orderField;
    	this.orderSort = orderSort;
    	this.sword = sword;
    	this.searchBeans=new ArrayList<>();
    	for (int i = 0; i < searchs.length; i++) {
    		this.searchBeans.add(searchs[i]);
		}
    }

}
