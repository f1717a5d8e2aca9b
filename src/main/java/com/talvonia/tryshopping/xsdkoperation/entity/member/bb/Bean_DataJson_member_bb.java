/*
 * Six string fields: birthDate, mbId, memberId, name, place and sex.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.bb;

public class Bean_DataJson_member_bb {
    public String birthDate;
    public String mbId;
    public String memberId;
    public String name;
    public String place;
    public String sex;
}
