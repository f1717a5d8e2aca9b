/*
 * Salesperson attached to a merchant detail: id, name, code and staffId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.mgr.merchant_file;

public class Bean_salesMan_info{

    public String id;//业务员Id
    public String name;
    public String code;
    public String staffId;
}
