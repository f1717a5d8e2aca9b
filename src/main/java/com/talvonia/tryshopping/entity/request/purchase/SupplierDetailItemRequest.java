/*
 * Requests a page of settlement records for one supplier, joining the paging fields from
 * PageRequest with the supplierId set by its only constructor.
 */
package com.talvonia.tryshopping.entity.request.purchase;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/** 结款单列表 */
@ApiCode("/core/app/Business/Supplier/SupplierTradeList")
public class SupplierDetailItemRequest extends PageRequest {

    public SupplierDetailItemRequest(String supplierId) {
        this.supplierId = supplierId;
    }

    private String supplierId;//供应商Id

}
