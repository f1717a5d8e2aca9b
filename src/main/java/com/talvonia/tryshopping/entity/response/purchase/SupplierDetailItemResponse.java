/*
 * Page-based list of SupplierDetailItem entries built on PageResponse, with getDataLine returning
 * the list exactly as stored.
 */
package com.talvonia.tryshopping.entity.response.purchase;

import com.talvonia.tryshopping.entity.model.purchase.SupplierDetailItem;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class SupplierDetailItemResponse extends PageResponse {
    private List<SupplierDetailItem> DataLine;

    public List<SupplierDetailItem> getDataLine() {
        return DataLine;
    }
}
