package com.talvonia.tryshopping.xsdkoperation.entity.tuikuan;

public class Bean_tradingList {
    public double payAmount;
    public String referenceNo;
    public String transactionDate;
}
