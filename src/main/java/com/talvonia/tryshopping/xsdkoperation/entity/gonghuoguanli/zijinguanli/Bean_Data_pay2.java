/*
 * Holds a Bean_appPayResult together with gatheringId and payContext strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

public class Bean_Data_pay2 {
    public Bean_appPayResult appPayResult;
    public String gatheringId;
    public String payContext;
}
