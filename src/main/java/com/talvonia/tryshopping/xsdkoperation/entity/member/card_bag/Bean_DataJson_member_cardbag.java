/*
 * One card in a member's card bag, with its recharge and gift balances, validity, freeze state and
 * card type codes. It implements Serializable, so any field added later must be serializable as
 * well.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag;

import java.io.Serializable;

public class Bean_DataJson_member_cardbag implements Serializable {
    public int status;
    /**
     * Held as text, unlike the two double balances below.
     */
    public String balance;
    public String fId;
    public String cardName;
    public String cardNo;
    public String cardType;

    public int isAllComp;// 1=通用卡 2=专有卡 /
    public String mid;
    public String modifyDate;
    public String stateName;
    public String rechargeAble;
    public String denomination;// 1=储值卡(充值金+赠送金+混合) 2=储值卡(充值金) 3=储值卡(赠送金) /

    public double rechargeBalance;
    public double giftBalance;

    public String validityDate;
    public String imgUrlFull;
    public boolean isSelectHebing1;
    public boolean isSelectHebing2;
    public boolean isFreeze;

    //列表选中使用
    public boolean isUserSelect;


}
