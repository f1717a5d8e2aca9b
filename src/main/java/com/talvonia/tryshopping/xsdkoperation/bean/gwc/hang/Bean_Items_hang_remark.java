package com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang;

/**
 * Pairs one specId with its free-text remark string.
 */
public class Bean_Items_hang_remark {
    public String specId;
    public String remark;
}
