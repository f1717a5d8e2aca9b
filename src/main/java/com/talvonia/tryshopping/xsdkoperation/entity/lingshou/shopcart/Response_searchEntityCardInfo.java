/*
 * Response holding one card lookup result in data as a Bean_mentityCardsResult_info. The sample
 * shows its card code, amount and store fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_mentityCardsResult_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_searchEntityCardInfo extends BaseResponse_Reabam {
    public Bean_mentityCardsResult_info data;

    /**

     {"Success":true,"ErrorMessage":"","HyErrorCode":0,"Data":{
     "CardCode":"001","Amount":9000,
     "CompanyId":"358958897935605760",
     "CompanyCode":"00",
     "CompanyName":"总部"}}
     */
}
