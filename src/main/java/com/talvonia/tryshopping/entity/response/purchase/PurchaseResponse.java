/*
 * Page-based list of PurchaseBean entries, extending PageResponse and returning the stored list
 * from getDataLine.
 */
package com.talvonia.tryshopping.entity.response.purchase;

import com.talvonia.tryshopping.entity.model.purchase.PurchaseBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class PurchaseResponse extends PageResponse {
    private List<PurchaseBean> DataLine;

    public List<PurchaseBean> getDataLine() {
        return DataLine;
    }
}
