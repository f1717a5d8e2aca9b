/*
 * Wraps one nested SupplierDetail, holding a SupplierBean and its Labels tags, rather than a list
 * of entries.
 */
package com.talvonia.tryshopping.entity.response.purchase;

import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.purchase.SupplierBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class SupplierDetailResponse extends BaseResponse {
    /**
     * Unlike the other DataLine fields in these responses, this one holds a single object, not a
     * list.
     */
    private SupplierDetail DataLine;

    public SupplierDetail getDataLine() {
        return DataLine;
    }

    public static class SupplierDetail {
        private SupplierBean supplier;
        private List<Labels> tags;

        public SupplierBean getSupplier() {
            return supplier;
        }

        public List<Labels> getTags() {
            return tags;
        }
    }
}
