package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

public class Bean_refundSetWay {
    public int isRequireRefundWay;
    public int isRequireReturnWay;
    public int openAll;
    public int openPartial;
}
