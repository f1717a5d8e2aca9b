/*
 * Request for one page of warehouses or stores available for allotment, filtered by a type code, a
 * main warehouse and a search key.
 */
package com.talvonia.tryshopping.entity.request.allot;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 调拨仓库(门店)列表
 */
@ApiCode("/core/app/Allot/Whs/List")
public class AllotWhsListRequest extends PageRequest {
    private String typeCode;
    private String mainWhs;
    private String key;
    /**
     * A primitive boolean, so it is never null and is false unless the caller passes true.
     */
    private boolean pressAllotGroup;

    public AllotWhsListRequest(String typeCode, String mainWhs, String key, boolean pressAllotGroup) {
        this.typeCode = typeCode;
        this.mainWhs = mainWhs;
        this.key = key;
        this.pressAllotGroup = pressAllotGroup;
    }
}
