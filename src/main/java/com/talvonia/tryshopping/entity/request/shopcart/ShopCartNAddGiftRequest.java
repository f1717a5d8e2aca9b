/*
 * Request for the ShopCart/NAddGift path that identifies a line by cart, pid, item and spec. It
 * also carries a selection flag, a quantity and a list of pid barcodes.
 */
package com.talvonia.tryshopping.entity.request.shopcart;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/ShopCart/NAddGift")
public class ShopCartNAddGiftRequest extends BaseRequest {

    private String shopCartId;
    private String pid;
    private String itemId;
    private String specId;
    private String isSelect;
    private double quantity;
    /**
     * This is the only public field here, so callers can replace the list after construction.
     */
    public List<String> pidBarcodes;

    /**
     * Stores the given barcode list reference without copying, so later changes to the caller's
     * list show through this request.
     */
    public ShopCartNAddGiftRequest(String shopCartId, String pid, String itemId, String specId, String isSelect, double quantity, List<String> pidBarcodes) {
        this.shopCartId = shopCartId;
        this.pid = pid;
        this.itemId = itemId;
        this.specId = specId;
        this.isSelect = isSelect;
        this.quantity = quantity;
        this.pidBarcodes = pidBarcodes;
    }
}
