package com.talvonia.tryshopping.xsdkoperation.bean.im;

/**
 * Config data holding a type int and a Bean_ImCustomerService_imConfig block.
 */
public class Bean_Data_imConfig {
    public int type;
    public Bean_ImCustomerService_imConfig imCustomerService;
}
