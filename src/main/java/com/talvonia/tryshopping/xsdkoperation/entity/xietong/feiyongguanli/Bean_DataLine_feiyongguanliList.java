/*
 * One serializable row of a cost list result. It has public string fields and one numeric amount,
 * and no behavior.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli;

import java.io.Serializable;

public class Bean_DataLine_feiyongguanliList implements Serializable{
    public String statusName;
    public String postingDate;
    public String createId;
    public String costTypeCode;
    public String remark;
    public String docTypeCode;
    public String costName;
    public String id;
    public String costTypeName;
    public String docTypeName;
    public String orderNo;
    public String groupId;
    /**
     * This is the only field held as a double; every other field here is a String.
     */
    public double money;
    public String companyId;
    public String createDate;
    public String costCode;
    public String createName;
}
