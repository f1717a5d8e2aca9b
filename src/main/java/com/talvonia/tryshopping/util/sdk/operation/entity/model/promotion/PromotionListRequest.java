/*
 * Paged promotion list request; pageIndex and pageSize are sent as given, with no range check in
 * this class.
 */
package com.talvonia.tryshopping.util.sdk.operation.entity.model.promotion;

/**
 * 推广列表请求
 */
public class PromotionListRequest {

    public String tokenId;
    public int pageSize;
    public int pageIndex;

    public PromotionListRequest(String tokenId, int pageSize, int pageIndex) {
        this.tokenId = tokenId;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
