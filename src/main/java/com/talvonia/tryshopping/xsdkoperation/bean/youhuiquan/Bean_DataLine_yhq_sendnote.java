/*
 * One send-record row: sn, user and staff names and phones, and getTime, all strings.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan;

public class Bean_DataLine_yhq_sendnote {
    public String sn;
    public String userName;
    public String phone;
    public String staffName;
    public String staffPhone;
    public String getTime;
}
