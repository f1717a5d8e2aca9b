/*
 * Request holding an itemNo, image strings and a double quantity, which allows fractions and is
 * 0.0 when unset.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.superdir;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_car_add_shopcart extends BaseRequest_TokenId_Reabam {
    public String itemNo;
    public double quantity;
    public List<String> images;
}
