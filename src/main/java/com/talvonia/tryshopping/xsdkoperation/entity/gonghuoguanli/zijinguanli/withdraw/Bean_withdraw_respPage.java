/*
 * Page of Bean_withdraw_info rows with its counters, nested as respPage inside
 * Response_getWithdrawList; unlike the other lists it inherits no paging fields from a base class.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw;

import java.util.List;

public class Bean_withdraw_respPage {

    /**
     * content : [{}]
     * pageCount : 1
     * pageIndex : 1
     * pageSize : 10
     * totalCount : 1
     */

    public int pageCount;
    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public List<Bean_withdraw_info> content;
}
