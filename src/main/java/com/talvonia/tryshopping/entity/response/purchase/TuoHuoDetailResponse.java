/*
 * Pairs one TuoHuoDetailBean, field purchaseReturn, with a List of PurchaseDetailItem rows.
 */
package com.talvonia.tryshopping.entity.response.purchase;

import com.talvonia.tryshopping.entity.model.purchase.PurchaseDetailItem;
import com.talvonia.tryshopping.entity.model.purchase.TuoHuoDetailBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class TuoHuoDetailResponse extends BaseResponse {
    private TuoHuoDetailBean purchaseReturn;
    /**
     * Typed as List, unlike the ArrayList used by ArrivalDetailResponse and PurchaseDetailResponse
     * for the same row type.
     */
    private List<PurchaseDetailItem> purchaseReturnItem;

    public TuoHuoDetailBean getPurchaseReturn() {
        return purchaseReturn;
    }

    public List<PurchaseDetailItem> getPurchaseReturnItem() {
        return purchaseReturnItem;
    }
}
