/*
 * Order request taking payType, takeCompanyId and shopCartKey, with validation fields and extValue
 * beyond what the sample shows.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_add_order extends BaseRequest_TokenId_Reabam {


    /**
     * payType : 0
     * takeCompanyId :
     * shopCartKey :
     * hasMolingCalculate : false
     */

    public String payType;
    public String takeCompanyId;
    public String shopCartKey;
    public boolean hasMolingCalculate;


    public String extValue;
    /**
     * Sent together with validateType; both are plain strings.
     */
    public String validateCode;
    public String validateType;
    public boolean addOrderWithoutCoupon;//false：原有逻辑，保存商品优惠券

}
