/*
 * Gathers a full set of coupon attributes under the Coupon/EditCoupon ApiCode path, all passed
 * through one thirteen-argument constructor. editType and couponID are set together with the
 * content fields, so a single object holds both. None of the values is validated here.
 */
package com.talvonia.tryshopping.entity.request.coupon;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/Coupon/EditCoupon")
public class CouponAddRequest extends BaseRequest {

    private String editType;
    private String couponID;
    private int isOpen;
    private String title;
    /**
     * price and useLimitAmt are doubles, so binary floating-point rounding applies to the amounts
     * stored here.
     */
    private double price;
    private int qty;
    private double useLimitAmt;
    /**
     * beginDate and endDate are plain Strings, and no date format is checked in this class.
     */
    private String beginDate;
    private String endDate;
    private String detail;

    /**
     * The three image fields are set last in the constructor and can be left at null and 0 by
     * passing those values.
     */
    private String imageUrl;
    private int imageWidth;
    private int imageHeight;


    /**
     * Parameters match field order exactly. Several adjacent ints and doubles (isOpen, qty,
     * imageWidth, imageHeight) can be swapped without a compile error.
     */
    public CouponAddRequest(String editType, String couponID, int isOpen, String title, double price, int qty, double useLimitAmt, String beginDate, String endDate, String detail, String imageUrl, int imageWidth, int imageHeight) {
        this.editType = editType;
        this.couponID = couponID;
        this.isOpen = isOpen;
        this.title = title;
        this.price = price;
        this.qty = qty;
        this.useLimitAmt = useLimitAmt;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.detail = detail;
        this.imageUrl = imageUrl;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }
}
