/*
 * Merges an item into the cart entry named by shopCartId, carrying item and spec ids, a double
 * quantity, the member, barcodes and document type, with optional plan, suit and ptype values. The
 * three constructors fill different subsets: the first leaves planId, isSuit and ptype null, the
 * second sets planId and isSuit, and only the third also sets ptype.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/ShopCart/Merge")
public class ShopCartMergeRequest extends BaseRequest{

    private String itemId,specId;//商品，产品id
    private double quantity;
    private String planId;//方案id
    private String isSuit;//是否套装产品
    private String memberId;//会员ID
    private List<String> barcodes;//商品(产品)条码列表
    private String orderDocType;//单据类型
    private String shopCartId;

    private String ptype;

    public ShopCartMergeRequest(String itemId, String specId, double quantity, String memberId, List<String> barcodes,String orderDocType, String shopCartId) {
        this.itemId = itemId;
        this.specId = specId;
        this.quantity = quantity;
        this.memberId = memberId;
        this.barcodes = barcodes;
        this.orderDocType = orderDocType;
        this.shopCartId = shopCartId;
    }

    /**
     * Quantity comes first here, which keeps this signature distinct from the other two. planId
     * precedes isSuit, the reverse of the next constructor, and both are Strings, so passing them
     * in the wrong order still compiles.
     */
    public ShopCartMergeRequest(double quantity, String itemId, String specId, String planId, String isSuit, String memberId, List<String> barcodes,String orderDocType, String shopCartId) {
        this.itemId = itemId;
        this.specId = specId;
        this.quantity = quantity;
        this.planId = planId;
        this.isSuit = isSuit;
        this.memberId = memberId;
        this.barcodes = barcodes;
        this.orderDocType = orderDocType;
        this.shopCartId = shopCartId;
    }
    public ShopCartMergeRequest(String itemId, String specId, double quantity, String isSuit, String planId, String memberId,String ptype, List<String> barcodes,String orderDocType, String shopCartId) {
        this.itemId = itemId;
        this.specId = specId;
        this.quantity = quantity;
        this.isSuit = isSuit;
        this.planId = planId;
        this.memberId = memberId;
        this.ptype = ptype;
        this.barcodes = barcodes;
        this.orderDocType = orderDocType;
        this.shopCartId = shopCartId;
    }
}
