/*
 * Paged list of credit-sale settlement orders. Rows come as Bean_sell_on_credit in content,
 * alongside the page counters.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_sell_on_credit_list extends BaseResponse_Page_Reabam {
    //"data":{"PageCount":1,"PageIndex":1,"TotalCount":1,"HasNextPage":false,"HasPrevPage":false,"PageSize":10,"Data":[{"Id":"566111880619179906",
// "OrderNo":"XSLS19070025","CreateDate":"2019-07-01 22:24:38","CreateId":"cadfe00e6af52","PayType":"cash","TotalPaidAmount":0,"TotalRealPaidAmount":61.00,"TotalRealAmount":61.00,"TotalDiscountAmount":0,"OrderDocType":"SaleDeliverApply","OrderDocTypeName":"销售单","Status":10,"PayStatus":"N","PayStatusName":"未支付","Remark":"","PayDate":"","CompanyId":"566112517415415808","MemberCode":"992","PcId":"561097054924185606","StatusName":"待结算","PayTypeName":"现金","CompanyCode":"0009"}
    public List<Bean_sell_on_credit> content;
    /**
     * In the sample, PageCount 1 and TotalCount 1 with PageSize 10 mean a single page holding one
     * row.
     */
    public int pageCount;
    public int pageIndex;
    public int totalCount;
    public int pageSize;

    /**
     * The sample nests the paging values and rows under data, so callers read them from this
     * nested copy.
     */
    public Response_sell_on_credit_list data;

}
