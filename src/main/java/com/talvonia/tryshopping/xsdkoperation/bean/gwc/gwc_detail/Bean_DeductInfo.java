package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail;

public class Bean_DeductInfo {
    public double availableDeductAmount;
}
