/*
 * A detail record with the same fields as the list row except docTypeCode. Unlike that row class,
 * it does not implement Serializable.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli;

public class Bean_Data_feiyongDetail {

    public String statusName;
    public String postingDate;
    public String createId;
    public String costTypeCode;
    public String remark;
    public String docTypeName;
    public String costName;
    public String id;
    public String costTypeName;
    public String orderNo;
    public String groupId;
    /**
     * The amount is a double, matching the money field of the list row.
     */
    public double money;
    public String companyId;
    public String createDate;
    public String costCode;
    public String createName;
}
