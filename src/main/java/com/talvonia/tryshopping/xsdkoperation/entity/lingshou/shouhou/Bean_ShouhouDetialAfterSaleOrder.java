/*
 * Flat record of one order, made only of public fields with no behaviour. It holds identity and
 * company, customer, the incoming item (in*) and the outgoing item (out*). These are followed by
 * an id, name, date and remark group for each handling step. Dates are kept as strings, so nothing
 * here parses or checks them. Unset int flags default to 0 and unset amounts to 0.0.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou;

import java.io.Serializable;

public class Bean_ShouhouDetialAfterSaleOrder implements Serializable {

    public String id;
    public String groupId;
    public String companyId;
    public String companyName;
    public String orderNo;
    public String orderType;
    public String orderTypeName;
    public String orderStatus;
    public String orderStatusName;
    public String sourceNo;
    public String customerName;
    public String customerPhone;
    public String inItemId;
    public String inSpecId;
    public String inItemName;
    public String inItemCode;
    public String inBarcode;
    public String inAttachBarcode;
    public String inSkuBarcode;
    public int isUniqueCode;
    public int spareItem;    //是否备用
    public String buyDate;
    public String receiveDate;
    public String receiveId;
    public String receiveName;
    public String returnVisitCode;
    /**
     * The out* group mirrors the in* group above, but it has no outItemCode or outSkuBarcode
     * counterpart.
     */
    public String outItemId;
    public String outSpecId;
    public String outItemName;
    public String outBarcode;
    public String outAttachBarcode;
    public String estimateTakeDate;
    public String maintenanceNetworkId;
    public String maintenanceNetworkName;
    public String maintenanceNetwork;
    public String confirmId;
    public String confirmName;
    public String confirmDate;
    public String firstFaultDescription;
    public String inkAbsorber;
    public String processingId;
    public String processingType;
    public String processingTypeName;
    public String appearanceId;    //外观
    public String appearanceCode;
    public String appearanceName;
    public String addRemark;
    public String acceptId;    //验收人id
    public String acceptName;
    public String acceptDate;
    public String acceptRemark;
    public String pickerId;    //取货
    public String pickerName;
    public String pickDate;
    public String pickRemark;
    public String deliverId;    //发货
    public String deliverName;
    public String deliverDate;

    /**
     * Each create and modify group is an id, a name and a date string, and no field is filled
     * automatically.
     */
    public String createId;
    public String createName;
    public String createDate;
    public String modifyId;
    public String modifyName;
    public String modifyDate;
    public int returnvisit;    //是否返访
    public String returnvisitId;
    public String returnvisitName;

    public String returnvisitDate;
    public String returnvisitRemark;
    public String returnvisitInfo;    //返访内容
    public String maintenanceConfirmId;
    public String maintenanceConfirmName;
    public String maintenanceConfirmDate;
    /**
     * Declared as a String here, while Request_submit_weixiu sends the same-named value as an int.
     * Moving a value between the two therefore needs a conversion.
     */
    public String continueMaintenance;    //是否维修
    public int receiveMaintenanceFee;   //是否存在收费
    /**
     * The money fields are double, so sums can carry binary rounding: 0.1 plus 0.2 gives
     * 0.30000000000000004.
     */
    public double deposit;    //定金
    public double maintenanceAmount;
    public double otherAmount;
}
