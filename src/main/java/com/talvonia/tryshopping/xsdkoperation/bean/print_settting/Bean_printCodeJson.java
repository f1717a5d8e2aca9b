/*
 * Bundles the ids and print options sent as one JSON object; printInstructions alone starts
 * non-null, while every other String field stays null until set.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.print_settting;

/**
 * 打印参数：
 * 按钮参数json
 */

public class Bean_printCodeJson {
    public String id;
    public String onlineTemplateId;
    public String cardId;
    public String tokenId;
    public int record;//记录
    public int usingType;
    public String docType;
    public String transCode;
    public String printingType;
    public String orderNo;
    public String orderId;
    public String priceTagId;

    public String printInstructions ="";//打印说明 (备注)
}
