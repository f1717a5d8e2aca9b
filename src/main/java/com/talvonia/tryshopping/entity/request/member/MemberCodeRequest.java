/*
 * Requests the member QR code. It declares no fields of its own, so any data it holds comes from
 * BaseRequest.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * function:获取会员二维码
 */
@ApiCode("/core/app/Company/GetReadMemberQrCode")
public class MemberCodeRequest extends BaseRequest {
    public MemberCodeRequest() {
    }
}
