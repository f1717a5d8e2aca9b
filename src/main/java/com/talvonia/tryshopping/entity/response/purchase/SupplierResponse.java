/*
 * Page-based list of SupplierBean entries, extending PageResponse and returning the stored list
 * from getDataLine.
 */
package com.talvonia.tryshopping.entity.response.purchase;

import com.talvonia.tryshopping.entity.model.purchase.SupplierBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class SupplierResponse extends PageResponse {
    private List<SupplierBean> DataLine;

    public List<SupplierBean> getDataLine() {
        return DataLine;
    }
}
