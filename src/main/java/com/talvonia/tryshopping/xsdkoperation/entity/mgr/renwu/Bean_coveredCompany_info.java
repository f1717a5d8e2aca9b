/*
 * Holds one page of company id strings together with the paging counters that describe that page.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.mgr.renwu;

import java.util.List;

// 参与、未参与 公用信息
public class Bean_coveredCompany_info{

    // 公司id列表
    public List<String> content;

    public int pageCount;
    public int pageIndex;
    public int pageSize;
    public int totalCount;
}
