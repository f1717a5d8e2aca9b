/*
 * Paged list of price tags; data reuses this class, so a nested payload carries its own content
 * list.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_goodPriceTagList extends BaseResponse_Page_Talvonia1 {

    public Response_goodPriceTagList data;

    public List<Bean_good_priceTag> content;
}
