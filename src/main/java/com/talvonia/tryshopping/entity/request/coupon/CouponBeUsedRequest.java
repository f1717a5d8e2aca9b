/*
 * Posts a list of coupon sn strings to the Coupon/BeUsed ApiCode path, optionally together with
 * password and message-code fields. snList is public and the other three fields are private. The
 * list-only constructor leaves the credential fields unset.
 */
package com.talvonia.tryshopping.entity.request.coupon;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/Coupon/BeUsed")
public class CouponBeUsedRequest extends BaseRequest {

    public List<String> snList;
    private String msgCode;
    private String pwdType;
    private String payPwd;

    /**
     * The parameter order puts pwdType before msgCode, the reverse of the field declarations, so
     * callers must follow the parameter order.
     */
    public CouponBeUsedRequest(List<String> snList, String pwdType, String msgCode, String payPwd) {
        this.snList = snList;
        this.msgCode = msgCode;
        this.pwdType = pwdType;
        this.payPwd = payPwd;
    }

    /**
     * Sets only snList, so msgCode, pwdType and payPwd stay null.
     */
    public CouponBeUsedRequest(List<String> snList) {
        this.snList = snList;
    }
}
