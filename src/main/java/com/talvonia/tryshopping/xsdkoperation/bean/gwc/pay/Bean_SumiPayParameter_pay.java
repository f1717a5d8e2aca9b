package com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay;

/**
 * Parameter bean with date and refNo strings. The only constructor requires both and stores them
 * without parsing.
 */
public class Bean_SumiPayParameter_pay {
    public String date;
    public String refNo;

    public Bean_SumiPayParameter_pay(String date, String refNo) {
        this.date = date;
        this.refNo = refNo;
    }
}
