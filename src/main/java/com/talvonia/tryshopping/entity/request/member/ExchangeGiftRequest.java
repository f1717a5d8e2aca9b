/*
 * Asks to exchange a gift for points on behalf of a member, sending the member id, the points
 * needed, the gift description and the gift code.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/retail/app/Business/Member/ExchangeGift")
public class ExchangeGiftRequest extends BaseRequest {
    private String memberId;	//查询id
    /**
     * Points travel as a String rather than a number, so the caller must format the value before
     * constructing the request.
     */
    private String needIntegral;	//所需积分
    private String content;	//赠品说明
    private String msgCode;//赠品id

    public ExchangeGiftRequest(String memberId, String needIntegral, String content, String msgCode) {
        this.memberId = memberId;
        this.needIntegral = needIntegral;
        this.content = content;
        this.msgCode = msgCode;
    }
}
