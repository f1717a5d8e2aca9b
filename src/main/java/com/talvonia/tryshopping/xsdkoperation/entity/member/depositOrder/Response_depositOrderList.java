/*
 * Paged response extending BaseResponse_Page_Talvonia1. Its data field nests another instance, and
 * the deposit order rows sit in content.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;
import java.util.List;

public class Response_depositOrderList extends BaseResponse_Page_Talvonia1 {
    public Response_depositOrderList data;
    public List<Bean_depositOrder> content;
}
