/*
 * Record of one repair step, tied to an order through afterSaleOrderId. It holds create and modify
 * groups, fault text, the replacement item's ids and barcodes, and an int isChange that defaults
 * to 0.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou;

import java.io.Serializable;

//维修
public class Bean_shouhouDetialAfterSaleRepair implements Serializable {

    public String id;
    public String groupId;
    public String afterSaleOrderId;
    public String maintainerId;
    public String maintainer;
    public String createId;
    public String createName;
    public String createDate;
    public String modifyId;
    public String modifyName;
    public String modifyDate;
    public String itemName;
    public String faultDescription;
    public String remark;
    /**
     * Nothing in this class links the new* fields to isChange; each is set on its own.
     */
    public String newItemId;
    public String newSpecId;
    public String newBarcode;
    public String newAttachBarcode;
    public String maintenanceEngineer;    //维修工程师
    public String treatmentProcess;    //处理过程
    public int isChange;        //是否换机

}
