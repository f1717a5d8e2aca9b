/*
 * Response carrying the list of price-tag templates in data, beside the base response fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;
import java.util.List;

public class Response_goodprice_template extends BaseResponse_Reabam implements Serializable {
    public List<Bean_Data_goodpricetag_tmplate> data;
}
