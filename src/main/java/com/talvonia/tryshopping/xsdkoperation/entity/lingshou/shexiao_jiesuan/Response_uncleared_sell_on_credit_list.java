/*
 * Paged list of a member's uncleared credit bills, as Bean_uncleared_sell_on_credit rows that can
 * be chosen for Request_add_sell_on_credit.addBills.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_uncleared_sell_on_credit_list extends BaseResponse_Page_Reabam {
    /**"Message":"","Data":[{"OrderType":"S","OrderId":"545282422312304640","DocType":"UnpaidBilling","DocTypeName":"应计已付的收款","OrderDocType":"Billing","OrderDocTypeName
     ":"开帐单","ThisPayableAmount":0,"PayableAmount":200.0000,"ThisPaidAmount":0,"PaidAmount":200.0000,"UnpaidAmount":200.0000,"PreferentialMoney":0,"RefundAmount":0,"OrderNo":"KZ191219000001","CreateDate":"2019-12-19 9:38:10","PayStatus":"N","PayStatusName":"未支付","OrderStatus":10,"OrderStatusName":"待审核","Remark":""}],"PageCount":1,"PageIndex":1,"TotalCount":1,"HasNextPage":false,"HasPrevPage":false,"PageSize":20}
     */

    public List<Bean_uncleared_sell_on_credit> content;
    /**
     * In the sample, PageCount 1, TotalCount 1 and PageSize 20 describe one page with one bill.
     */
    public int pageCount;
    public int pageIndex;
    public int totalCount;
    public int pageSize;

    /**
     * The paging fields and rows sit under data in the sample, so read them from this nested copy.
     */
    public Response_uncleared_sell_on_credit_list data;
}
