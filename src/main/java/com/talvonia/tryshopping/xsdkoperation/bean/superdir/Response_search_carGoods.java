/*
 * Response carrying one Bean_Data_carGood object in data for the car goods search.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.superdir;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_search_carGoods extends BaseResponse_Reabam {
    public Bean_Data_carGood data;
}
