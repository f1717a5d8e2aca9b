/*
 * Row type of Response_fashouhuoList.DataLine, describing one document by whsId, whsNo and
 * whsDate, its status and type names, its creator and its totalQuantity.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

public class Bean_DataLine_fashouhuolist {
    public String createName;
    public String docType;
    public String itemTypes;
    public double totalQuantity;
    public String whsDate;
    public String whsId;
    public String whsNo;
    public String whsStatusName;
    public String whsTypeName;
}
