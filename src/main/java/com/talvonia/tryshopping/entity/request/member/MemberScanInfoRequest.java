/*
 * Looks up a member from a scanned QR code. The code's sn is the only field the class adds.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 员工端扫码获取会员信息
 */

@ApiCode("/core/app/Company/GetMemberByQrCode")
public class MemberScanInfoRequest extends BaseRequest {

    private String sn; //二维码编号

    public MemberScanInfoRequest(String sn) {
        this.sn = sn;
    }
}
