/*
 * History entry with createDate, createName, remark and statusName, all kept as strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

public class Bean_dinghuo_acceptInfoList {
    public String createDate;
    public String createName;
    public String remark;
    public String statusName;
}
