/*
 * Response carrying cart lines with their remarks, as Bean_DataLine_shopcartItemRemark rows in
 * DataLine.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_shopcartItemRemark extends BaseResponse_Reabam {
    public List<Bean_DataLine_shopcartItemRemark> DataLine;
}
