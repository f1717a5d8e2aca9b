/*
 * Result of saving a price tag; status fields come from the inherited base response.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_save_goodprice extends BaseResponse_Reabam {
    /*返回的商品标签id*/
    public String data;

}
