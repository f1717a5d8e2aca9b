/*
 * One row of a paged list, holding a reduced set of the order fields as public fields with no
 * behaviour.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou;

public class Bean_shouhouListContent {

    public String id;
    public String groupId;
    public String orderNo;
    public String orderType;
    public String orderTypeName;
    public String orderStatus;
    public String orderStatusName;
    public String processingType;
    public String processingTypeName;
    public String companyId;
    public String companyName;
    public String customerName;
    public String customerPhone;
    public String inItemId;
    public String inSpecId;
    public String inItemName;
    public String inBarcode;
    public String inAttachBarcode;
    public String outItemId;
    public String outSpecId;
    public String outItemName;
    public String outBarcode;
    public String outAttachBarcode;
    public String addRemark;
    public String firstFaultDescription;
    public String appearanceCode;
    public String appearanceName;
    public String maintenanceNetwork;
    public String maintenanceNetworkName;
    public String pickerId;
    public String pickerName;
    public String pickDate;
    public String estimateTakeDate;
    public String createId;
    public String createName;
    public String createDate;
    public String modifyId;
    public String modifyName;
    public String modifyDate;
    /**
     * deposit and spareItem are Strings here, whereas Bean_ShouhouDetialAfterSaleOrder holds
     * deposit as a double and spareItem as an int. Copying between the two therefore needs
     * parsing.
     */
    public String deposit;
    /**
     * The two amounts stay double, matching the detail bean, so they copy across without
     * conversion.
     */
    public double maintenanceAmount;
    public double otherAmount;
    public String spareItem;
}
