/*
 * Serializable holder for one item of the content list in Response_getAccountBuMenList, pairing a
 * companyDepartmentId with a staffId plus the creator's id, name and date.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl;

import java.io.Serializable;

public class Bean_company_bumen implements Serializable {
    public String companyDepartmentId;
    public String createDate;
    public String createId;
    public String createName;
    public String id;
    public String staffId;
    public String companyDepartmentName;
    public String companyDepartmentCode;
}
