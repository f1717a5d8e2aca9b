/*
 * Binds a phone number to a member with a verification code, and can also send the member's real
 * name and birth date in the same request.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * function:绑定手机号码请求对象
 */
@ApiCode("/core/app/Business/Member/BindPhone")
public class BindPhoneRequest extends BaseRequest {
    private String memberId;// id
    private String phone;
    private String vCode;
    private String memberName;//真实姓名
    private String birthDate;//出生日期


    //无出生日期和真实姓名
    public BindPhoneRequest(String memberId, String phone, String vCode) {
        this.memberId = memberId;
        this.phone = phone;
        this.vCode = vCode;
    }

    /**
     * Full form of the request. The three-argument constructor above leaves memberName and
     * birthDate null.
     */
    public BindPhoneRequest(String memberId, String phone, String vCode,String memberName, String birthDate) {
        this.memberId = memberId;
        this.phone = phone;
        this.vCode = vCode;
        this.memberName = memberName;
        this.birthDate = birthDate;
    }
}
