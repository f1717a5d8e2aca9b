/*
 * Request entry naming a rebate reward, spec and type, plus a redoubled id and amount.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian;

public class Bean_updateOrderGiftHBFD {

    public String rebatesRewardId;
    public String specId;
    public String type;

    public String redoubledId;
    public double redoubledMoney;
}
