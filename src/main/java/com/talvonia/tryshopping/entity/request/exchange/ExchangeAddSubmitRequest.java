/*
 * Submits a return or exchange entry to the newRefund/Add ApiCode path. There are two
 * constructors: the five-argument form covers the member, type, remark, items and staff, and the
 * eight-argument form adds the order link and two int flags.
 */
package com.talvonia.tryshopping.entity.request.exchange;

import com.talvonia.tryshopping.entity.model.exchange.ExchangeSubmitUpbean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/retail/app/Business/newRefund/Add")
public class ExchangeAddSubmitRequest extends BaseRequest {

    private String memberId;
    private String rgtype;
    private String remark;
    private List<ExchangeSubmitUpbean> items;
    private String staffId;

    /**
     * orderId, isGiveBack and isBuyBack are set only by the eight-argument constructor. The
     * shorter one leaves them at null, 0 and 0.
     */
    private String orderId;
    private int isGiveBack;
    private int isBuyBack;

    public ExchangeAddSubmitRequest(String memberId, String rgtype, String remark, List<ExchangeSubmitUpbean> items, String staffId) {
        this.memberId = memberId;
        this.rgtype = rgtype;
        this.remark = remark;
        this.items = items;
        this.staffId = staffId;
    }

    /**
     * The last two parameters are isBuyBack then isGiveBack, the reverse of the field order.
     * Swapping the two ints would compile silently.
     */
    public ExchangeAddSubmitRequest(String memberId, String rgtype, String remark, List<ExchangeSubmitUpbean> items, String staffId, String orderId, int isBuyBack, int isGiveBack) {
        this.memberId = memberId;
        this.rgtype = rgtype;
        this.remark = remark;
        this.items = items;
        this.staffId = staffId;

        this.orderId = orderId;
        this.isGiveBack = isGiveBack;
        this.isBuyBack = isBuyBack;
    }
}
