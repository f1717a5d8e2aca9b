package com.talvonia.tryshopping.xsdkoperation.entity.member.jifen;

public class Bean_CompanyInfo_jifengood {
    public String companyName;
}
