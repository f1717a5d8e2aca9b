package com.talvonia.tryshopping.xsdkoperation.bean.im;

/**
 * Holds an int imAppId together with the imUserSign and imUserCode strings.
 */
public class Bean_ImCustomerService_imConfig {
    public int imAppId;
    public String imUserSign;
    public String imUserCode;
}
