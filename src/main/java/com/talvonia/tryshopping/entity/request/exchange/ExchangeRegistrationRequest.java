/*
 * Registers a refund under the Refund/Add ApiCode path with member data, a predicted amount and a
 * ServiceCommonUpBean item list. All seven values come from one constructor.
 */
package com.talvonia.tryshopping.entity.request.exchange;

import com.talvonia.tryshopping.entity.model.stock.ServiceCommonUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/Refund/Add")
public class ExchangeRegistrationRequest extends BaseRequest {

    private String memberId;
    private String memberName;
    private String reasonType;
    private double predictMoney;
    private String predictDesc;
    private List<ServiceCommonUpBean> orderItems;
    /**
     * reasonTypeCode is stored apart from reasonType, and neither is derived from the other here,
     * so callers must supply both.
     */
    private String reasonTypeCode;

    public ExchangeRegistrationRequest(String memberId, String memberName, String reasonType, double predictMoney, String predictDesc, List<ServiceCommonUpBean> orderItems, String reasonTypeCode) {
        this.memberId = memberId;
        this.memberName = memberName;
        this.reasonType = reasonType;
        this.predictMoney = predictMoney;
        this.predictDesc = predictDesc;
        this.orderItems = orderItems;
        this.reasonTypeCode = reasonTypeCode;
    }
}
