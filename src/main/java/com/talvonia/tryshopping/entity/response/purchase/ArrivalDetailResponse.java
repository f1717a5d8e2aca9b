/*
 * Pairs one ArrivalDetailBean header, held in the field named purchase, with an ArrayList of
 * PurchaseDetailItem rows.
 */
package com.talvonia.tryshopping.entity.response.purchase;

import com.talvonia.tryshopping.entity.model.purchase.ArrivalDetailBean;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseDetailItem;
import java.util.ArrayList;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ArrivalDetailResponse extends BaseResponse {
    private ArrivalDetailBean purchase;
    /**
     * Declared as the concrete ArrayList type, and the getter exposes that same type to callers.
     */
    private ArrayList<PurchaseDetailItem> purchaseItem;

    public ArrivalDetailBean getPurchase() {
        return purchase;
    }

    public ArrayList<PurchaseDetailItem> getPurchaseItem() {
        return purchaseItem;
    }
}
