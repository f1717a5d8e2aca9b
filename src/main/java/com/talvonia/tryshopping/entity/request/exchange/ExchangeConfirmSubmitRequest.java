/*
 * Sends a confirmation for one refund to the Refund/Confirm ApiCode path. It holds the refund id,
 * a confirmed amount as a double, a description and the ServiceCommonUpBean item list.
 */
package com.talvonia.tryshopping.entity.request.exchange;

import com.talvonia.tryshopping.entity.model.stock.ServiceCommonUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/Refund/Confirm")
public class ExchangeConfirmSubmitRequest extends BaseRequest {

    private String refundId;
    private double confirmMoney;
    private String confirmDesc;
    private List<ServiceCommonUpBean> refundItems;

    /**
     * Assigns the four values unchanged. The list is kept by reference, and confirmMoney is not
     * range-checked.
     */
    public ExchangeConfirmSubmitRequest(String refundId, double confirmMoney, String confirmDesc, List<ServiceCommonUpBean> refundItems) {
        this.refundId = refundId;
        this.confirmMoney = confirmMoney;
        this.confirmDesc = confirmDesc;
        this.refundItems = refundItems;
    }
}
