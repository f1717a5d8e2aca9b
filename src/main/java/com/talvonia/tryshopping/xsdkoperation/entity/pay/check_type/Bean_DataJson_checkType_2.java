/*
 * Seven int flags, one for each verification kind such as card, coupon, integral and pick-up,
 * carried as ints rather than booleans.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type;

public class Bean_DataJson_checkType_2 {
    public int cardVerification;
    public int couponVerification;
    public int entityCardVerification;
    public int entityVoucherVerification;
    public int integralVerification;
    public int memberServiceVerification;
    public int pickUpVerification;
}
