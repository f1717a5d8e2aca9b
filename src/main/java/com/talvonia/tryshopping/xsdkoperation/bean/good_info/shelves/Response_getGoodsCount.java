/*
 * Goods count reply whose sample nests count under data, so the class holds itself as data.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getGoodsCount extends BaseResponse_Reabam {

    /**
     * data : {"count":4}
     */

    public Response_getGoodsCount data;
    public String count;

}
