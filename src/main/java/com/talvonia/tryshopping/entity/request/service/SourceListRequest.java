/*
 * Builds a paged supplier-list request that may be filtered by one type code.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 供货商列表
 */

@ApiCode("/core/app/Discover/Supply/List")
public class SourceListRequest extends PageRequest {

    //供货商类型编号
    private String typeCode;

    /**
     * Use this constructor to filter by type.
     */
    public SourceListRequest(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * Leaves typeCode null, so no type filter value is set.
     */
    public SourceListRequest() {
    }
}
