package com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay;

/**
 * Parameter bean holding checkType, checkCode and an isBindMemberCard int. Its only constructor
 * takes all three, so Java supplies no no-argument constructor.
 */
public class Bean_BenefitsPayParameter_pay {
    public String checkType;
    public String checkCode;
    public int isBindMemberCard;

    public Bean_BenefitsPayParameter_pay(String checkType, String checkCode, int isBindMemberCard) {
        this.checkType = checkType;
        this.checkCode = checkCode;
        this.isBindMemberCard = isBindMemberCard;
    }
}
