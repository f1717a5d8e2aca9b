/*
 * Response carrying a list of Bean_Data_productDecoration entries in data, alongside the inherited
 * BaseResponse_Reabam fields.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.product_decoration;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_productDecoration extends BaseResponse_Reabam {
    public List<Bean_Data_productDecoration> data;
}
