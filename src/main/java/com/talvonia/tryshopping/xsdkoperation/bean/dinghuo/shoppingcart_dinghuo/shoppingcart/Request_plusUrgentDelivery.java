/*
 * Token request whose only own field is the urgent-delivery selection flag.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_plusUrgentDelivery extends BaseRequest_TokenId_Reabam {

    /**
     * plusUrgentDeliverySel : false
     */

    public boolean plusUrgentDeliverySel;//是否选择加急单
}
