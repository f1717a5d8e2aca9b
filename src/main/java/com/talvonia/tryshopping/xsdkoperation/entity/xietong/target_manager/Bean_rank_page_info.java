/*
 * One page of Bean_guide_rank_info entries with its page index, page size, page count and total
 * count.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import java.util.List;

public class Bean_rank_page_info {
    public int pageIndex;
    public List<Bean_guide_rank_info> content;
    public int pageCount;
    public int totalCount;
    public int pageSize;
}
