/*
 * Reply with openCard and orderCount as strings, showRecharge as an int, and data holding
 * rechargeTitle and rechargeType per the sample.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;

public class Response_get_gwc_TakeTypes extends BaseResponse_Reabam implements Serializable {


    /**
     * data : {"rechargeTitle":"","rechargeType":0}
     * openCard : 0
     * orderCount : 0
     * showRecharge : 0
     */

    public String openCard;
    public String orderCount;
    public int showRecharge;
    public Bean_Data_getTakeTypes data;

}
