/*
 * One page of history lines with its paging details and first and last flags.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import java.util.List;

public class Bean_PageData_memberLiushui {
    public int pageCount;
    public int pageIndex;
    public int pageSize;
    /**
     * Kept as text, unlike the int page fields, so parse it before any arithmetic.
     */
    public String totalCount;
    public boolean first;
    public boolean last;
    public List<Bean_Content_memberLiushui> content;
}
