/*
 * Paged list of retail orders for invoicing, with one order bean per row.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.retail_invoice;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

/*
获取零售订单列表
 */
public class Response_getRetailInvoiceOrderList extends BaseResponse_Page_Talvonia1 {

    /**
     * Self-typed like the other paged responses, so nested page data reuses this same shape and
     * content list.
     */
    public Response_getRetailInvoiceOrderList data;

    public List<Bean_retail_invoice_order_info> content;

}
