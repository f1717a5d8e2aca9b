/*
 * Receives a recalculation result for an order: the amount and volume before and after, plus the
 * recomputed item lines.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_doOnlyCalculate extends BaseResponse_Reabam {

//    subDTO -> {
//        oldOrderAmount -> {"0.0"}
//        newVolume -> {"31.0"}
//        oldVolume -> {"31.0"}
//        newOrderAmount -> {"180.0"}

    public List<Bean_DataLine_SearchGood2> orderItems;
    /**
     * Nested instance of this same class that carries the amounts and item lines of the reply.
     */
    public Response_doOnlyCalculate data;

    /**
     * In the sample, oldOrderAmount 0.0 and newOrderAmount 180.0 give the change in amount, while
     * volume stays 31.0 before and after.
     */
    public double oldOrderAmount;
    public double newVolume;
    public double oldVolume;
    public double newOrderAmount;


}
