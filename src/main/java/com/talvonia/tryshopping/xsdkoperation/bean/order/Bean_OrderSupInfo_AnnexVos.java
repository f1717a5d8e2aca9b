package com.talvonia.tryshopping.xsdkoperation.bean.order;

/**
 * Serializable attachment entry holding one fileUrlFull string.
 */
public class Bean_OrderSupInfo_AnnexVos implements java.io.Serializable {
    public String fileUrlFull;
}
