/*
 * Carries the fields of one add-to-cart call, tagged with the @ApiCode path; every field is
 * private and set only by the single constructor, so an instance cannot change once built.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/ShopCart/Add")
public class AddShopCartRequest extends BaseRequest{

    private String itemId,specId,orderDocType;
    private int quantity;
    private List<String> barcodes;
    private String ruleType,barcode;

    /**
     * Quantity is an int here, so fractional amounts cannot be given, unlike the double quantity
     * of ShopCartMergeRequest; the barcode list is stored as passed, not copied.
     */
    public AddShopCartRequest(String itemId, String specId, int quantity, String orderDocType, List<String> barcodes, String ruleType, String barcode) {
        this.itemId = itemId;
        this.specId = specId;
        this.quantity = quantity;
        this.orderDocType = orderDocType;
        this.barcodes = barcodes;
        this.ruleType = ruleType;
        this.barcode = barcode;
    }
}
