/*
 * Record of one test step, tied to an order by afterSaleOrderId. It holds create and modify
 * groups, free-text findings and a remark.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou;

import java.io.Serializable;

//测试
public class Bean_shouhuoDetailAfterSaleTest implements Serializable {

    public String id;
    public String groupId;
    public String afterSaleOrderId;
    public String createDate;
    public String createId;
    public String createName;
    public String modifyDate;
    public String modifyId;
    public String modifyName;
    public String testingSituation;        //测试
    public String hiddenFault;        //隐形故障
    /**
     * A double that defaults to 0.0 when not set.
     */
    public double maintenanceCost;    //维修成本
    public String remark;

}
