/*
 * Record of one quality step, tied to an order by afterSaleOrderId. It holds create and modify
 * groups, a code and name pair for the result, and a remark.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou;

import java.io.Serializable;

//质检
public class Bean_shouhuoDetialAfterSaleQuality implements Serializable {
    public String id;
    public String groupId;
    public String afterSaleOrderId;
    public String createId;
    public String createName;
    public String createDate;
    public String modifyId;
    public String modifyName;
    public String modifyDate;

    public String qualitySituationCode;
    public String qualitySituationName;
    public String remark;
}
