/*
 * Paged list of retail invoice records.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.retail_invoice;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

/*
发票列表
 */

public class Response_getRetailInvoiceList extends BaseResponse_Page_Talvonia1 {

    /**
     * Same type as the enclosing class, so a nested page decodes with its own content of invoice
     * rows.
     */
    public Response_getRetailInvoiceList data;

    public List<Bean_retail_invoice_info> content;

}
