package com.talvonia.tryshopping.entity.response.common;

/**
 * Reply carrying one page of a list, with the paging counts of the server.
 */
public class PageResponse extends BaseResponse {

    public int PageIndex;
    public int PageCount;
    public int TotalCount;

    public int getTotalCount() {
        return TotalCount;
    }

    public boolean isLastPage() {
        return PageIndex >= PageCount;
    }
}
