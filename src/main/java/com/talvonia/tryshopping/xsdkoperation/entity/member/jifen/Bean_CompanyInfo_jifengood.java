/*
 * Serializable holder for one company name string, with no other state.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.jifen;

public class Bean_CompanyInfo_jifengood implements java.io.Serializable {
    public String companyName;
}
