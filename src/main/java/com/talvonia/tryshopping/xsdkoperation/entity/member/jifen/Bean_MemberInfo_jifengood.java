/*
 * Member id and phone, with an integral value held as a double.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.jifen;

public class Bean_MemberInfo_jifengood {
    public double integral;
    public String memberId;
    public String phone;
}
