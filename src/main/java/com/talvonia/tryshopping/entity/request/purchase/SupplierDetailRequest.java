/*
 * Asks the Supplier detail endpoint for one supplier's record, found by the supplierId passed to
 * its constructor without checks.
 */
package com.talvonia.tryshopping.entity.request.purchase;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/** 供应商详情 */
@ApiCode("/core/app/Business/Supplier/Detail")
public class SupplierDetailRequest extends BaseRequest {

    private String supplierId;

    public SupplierDetailRequest(String supplierId) {
        this.supplierId = supplierId;
    }
}
