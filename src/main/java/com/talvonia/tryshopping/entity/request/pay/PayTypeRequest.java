/*
 * Asks the PayType path for the available pay types, identified by a device string and an offline
 * cashier type.
 */
package com.talvonia.tryshopping.entity.request.pay;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 支付方式获取
 */
@ApiCode("/retail-pay-front/app/Common/AppCode/PayType")
public class PayTypeRequest extends BaseRequest {

    /**	设备标识 	 	 */
    public String equipmentIdentity;
    /**	 离线收银类型	*/
    public int offlineCashierType;


    /**
     * Each constructor sets only the values it names. An omitted equipmentIdentity stays null, and
     * an omitted offlineCashierType stays 0, so a real 0 cannot be told apart from a value that
     * was not given.
     */
    public PayTypeRequest() {}

    public PayTypeRequest(int offlineCashierType) {
        this.offlineCashierType = offlineCashierType;
    }

    public PayTypeRequest(String equipmentIdentity) {
        this.equipmentIdentity = equipmentIdentity;
    }
    public PayTypeRequest(String equipmentIdentity,int offlineCashierType) {
        this.equipmentIdentity = equipmentIdentity;
        this.offlineCashierType = offlineCashierType;
    }
}
