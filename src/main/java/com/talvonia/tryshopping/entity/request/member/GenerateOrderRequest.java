/*
 * Builds a member card top-up order for the CardTopUp path. One constructor sends the amount with
 * an SMS flag and a remark. The other sends the card type, gift lines, staff id and card id.
 * Fields the chosen constructor does not cover stay null, and salePrice is a primitive in both
 * forms, so the amount is never null.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Bean_ChongZhiGift2;

import java.util.List;

@ApiCode("/retail/app/Business/Member/CardTopUp")
public class GenerateOrderRequest extends BaseRequest {
    private String memberId;// 会员id
    private String coId;
    private double salePrice;
    private String isSendMsg;
    private String remark;

    private String cardType;
    private List<Bean_ChongZhiGift2> giveItem;
    private String staffId;
    private String cardId;
    /**
     * Leaves cardType, giveItem, staffId and cardId null.
     */
    public GenerateOrderRequest(String memberId, String coId, double salePrice,String isSendMsg,String remark) {
        this.memberId = memberId;
        this.coId = coId;
        this.salePrice = salePrice;
        this.isSendMsg = isSendMsg;
        this.remark = remark;
    }

    /**
     * Leaves isSendMsg and remark null; the giveItem list reference is stored as given.
     */
    public GenerateOrderRequest(String memberId, String coId, double salePrice, String cardType,
                                List<Bean_ChongZhiGift2> giveItem, String staffId, String cardId) {
        this.memberId = memberId;
        this.coId = coId;
        this.salePrice = salePrice;
        this.cardType = cardType;
        this.giveItem = giveItem;
        this.staffId = staffId;
        this.cardId = cardId;
    }
}
