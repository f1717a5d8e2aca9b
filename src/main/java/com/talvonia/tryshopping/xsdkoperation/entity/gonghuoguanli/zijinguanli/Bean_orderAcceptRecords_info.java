/*
 * One entry of Response_DaKuanOrderDetail.orderAcceptRecords; level is the only int and
 * beforeOfflinePayAmount the only double, and every other field is a String.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

public class Bean_orderAcceptRecords_info {
    public double beforeOfflinePayAmount;
    public String id;
    public String createDate;
    public String statusCode;
    public String createName;
    public String acceptId;
    public String modifyName;
    public String modifyDate;
    public String modifyId;
    public String remark;
    public String createId;
    public int level;
    public String orderId;
    public String statusName;

}
