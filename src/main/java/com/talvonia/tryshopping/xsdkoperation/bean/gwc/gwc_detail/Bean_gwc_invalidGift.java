/*
 * Entry of the invalidGifts list in the gift-result response: spec id, item name and remaining
 * count.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail;

public class Bean_gwc_invalidGift {
    /**
     * specId : 5596b9dc542343b19b8e66efc0201b84
     * itemName : 测试商品
     * surplusCount : 0
     */

    public String specId;
    public String itemName;
    public int surplusCount;
}
