/*
 * One page of price lists; page counters come from the inherited paged base response.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_getPriceList extends BaseResponse_Page_Reabam {

    public List<Bean_price_list> DataLine;
}
