/*
 * One give option, listed in the gives field of Bean_Account_rechargeable_info.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

public class Bean_Account_rechargeable_give_info {

    public double giveAmount;
    public String  giveCode;
    public String  giveId;
    public String  giveName;

}
