/*
 * Holds the express company, express number and creation date as strings.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.daifa;

public class Bean_wuliu_daifa {
    public String expressCompany;
    public String expressNumber;
    public String createDate;
}
