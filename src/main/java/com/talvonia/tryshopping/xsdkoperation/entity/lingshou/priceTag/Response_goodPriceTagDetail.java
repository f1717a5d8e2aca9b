/*
 * Response wrapping a single price tag's header fields in data, without its item rows.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_goodPriceTagDetail extends BaseResponse_Reabam {

    public Bean_good_priceTag data;

}
