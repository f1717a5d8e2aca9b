/*
 * Member profile attached to the cart: ids, card and QR code, name, sex, grade id and name,
 * company, contact and address, assigned staff, and a shopping-card permission level of 0, 1 or 2.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result;

import java.io.Serializable;

public class Bean_Member implements Serializable{

    public String id;
    public String cardNo;// "1231134234"
    public String idCardQrCode;/**appIdCardQrCode*/
    public String userName;
    public String sex;//	"male"
    public String grade;//	"b1e44867534a40669ead0c183cce5b56"
    public String gradeName;
    public String exclusiveCompanyName;
    public String phone;
    public String addressId;
    public String address;//	"重点中学"
    public String staffId;//	"56876"    导购编号
    public String staffName;
    public int shoppingcardCanUse;//		0 购物卡使用能力：0-无权限，1-可使用，2-加密后使用
}
