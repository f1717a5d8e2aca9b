/*
 * Super member application record: the staff member, the chosen object item, the application
 * status, and the audit result with who audited it and when.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import java.io.Serializable;

public class Bean_superMember_info implements Serializable {
    public String staffId;
    public String staffName;
    public String objCode;
    public String objItemCode;
    public String objItemName;
    public int applyStatus; //普通会员(即初始默认为0) 0
    //待审核
    //审核不通过
    //审核通过
    public String auditRemark;
    public String auditId;
    public String auditName;
    public String auditDate;
}
