/*
 * Reply that nests a Bean_OverBook_Products_Info, with its product list and totals, under data.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_OverBook_Products extends BaseResponse_Reabam {
    public Bean_OverBook_Products_Info data;
}
