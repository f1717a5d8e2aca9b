package com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian;

/**
 * One per-spec entry of Request_changeFDHBL, giving a rebatesRewardId, redoubledId and
 * redoubledMoney for a specId.
 */
public class Bean_Items_changeFDHBL {
    public String rebatesRewardId;
    public String redoubledId;
    public String specId;
    public double redoubledMoney;
}
