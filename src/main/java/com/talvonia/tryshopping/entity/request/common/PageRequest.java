package com.talvonia.tryshopping.entity.request.common;

/**
 * A request for one page of a list; pageIndex counts from 1.
 */
public class PageRequest extends BaseRequest {

    public int pageIndex = 1;
    public int pageSize = 20;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
