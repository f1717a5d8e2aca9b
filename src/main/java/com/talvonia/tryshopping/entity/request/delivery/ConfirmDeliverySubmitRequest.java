/*
 * Bundles everything needed to confirm a delivery under the Order/DeliveryConfirm ApiCode path:
 * order and courier strings, item lists and password fields. All ten values arrive through one
 * constructor, and none are checked or transformed. Both lists are stored as the references the
 * caller passes in.
 */
package com.talvonia.tryshopping.entity.request.delivery;

import com.talvonia.tryshopping.entity.model.delivery.DeliveryGoodsUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/retail/app/Business/Order/DeliveryConfirm")
public class ConfirmDeliverySubmitRequest extends BaseRequest {

    private String orderId;
    private String expressCompany;
    private String expressNumber;
    private String remark;
    /**
     * orderItems holds DeliveryGoodsUpBean entries, while cycleSaleOrderItems holds plain strings.
     * The two lists are separate, and neither one is derived from the other.
     */
    private List<DeliveryGoodsUpBean> orderItems;
    private String pwdType;
    private String pwd;
    /**
     * expressCost is a String, so any numeric parsing happens outside this class.
     */
    private String expressCost;
    private String staffId;
    private List<String> cycleSaleOrderItems;

    /**
     * Arguments are stored in the same order as the fields. Seven of them are Strings, so a
     * misordered call still compiles.
     */
    public ConfirmDeliverySubmitRequest(String orderId, String expressCompany, String expressNumber, String remark, List<DeliveryGoodsUpBean> orderItems, String pwdType, String pwd, String expressCost, String staffId, List<String> cycleSaleOrderItems) {
        this.orderId = orderId;
        this.expressCompany = expressCompany;
        this.expressNumber = expressNumber;
        this.remark = remark;
        this.orderItems = orderItems;
        this.pwdType = pwdType;
        this.pwd = pwd;
        this.expressCost = expressCost;
        this.staffId = staffId;
        this.cycleSaleOrderItems = cycleSaleOrderItems;
    }
}
