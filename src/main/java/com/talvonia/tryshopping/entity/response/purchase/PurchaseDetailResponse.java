/*
 * Pairs one PurchaseDetailBean header, field porder, with an ArrayList of PurchaseDetailItem rows
 * held in porderItem.
 */
package com.talvonia.tryshopping.entity.response.purchase;

import com.talvonia.tryshopping.entity.model.purchase.PurchaseDetailBean;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseDetailItem;
import java.util.ArrayList;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class PurchaseDetailResponse extends BaseResponse {
    private PurchaseDetailBean porder;
    /**
     * Shares PurchaseDetailItem with the arrival and TuoHuo detail responses, so changes to that
     * class affect all three.
     */
    private ArrayList<PurchaseDetailItem> porderItem;

    public PurchaseDetailBean getPorder() {
        return porder;
    }

    public ArrayList<PurchaseDetailItem> getPorderItem() {
        return porderItem;
    }
}
