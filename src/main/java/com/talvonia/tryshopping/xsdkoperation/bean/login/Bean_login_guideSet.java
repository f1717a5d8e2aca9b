package com.talvonia.tryshopping.xsdkoperation.bean.login;

/**
 * Holds three int defaults, cashDefault, cancelDefault and rechargeDefault, each 0 unless set.
 */
public class Bean_login_guideSet {
    public int cashDefault;
    public int cancelDefault;
    public int rechargeDefault;
}
