package com.talvonia.tryshopping.xsdkoperation.bean.order;

public class Bean_OrderSupInfo_AnnexVos {
    public String fileUrlFull;
}
