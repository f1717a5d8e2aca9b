/*
 * Carries the fields for creating an outbound pick record: warehouse, dates, type codes and names,
 * source document, logistics, receiving company, department and contact strings, plus attachment
 * URLs and the lines in outboundOrderItems.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.pick;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_createPickOut extends BaseRequest_TokenId_Reabam {
    public String whsOutId;
    public String whsId;
    public String postingDate;
    public String whsOutTypeCode;
    public String whsOutTypeName;
    public String remark;
    public String sourceId;
    public String sourceType;
    public String sourceNo;
    public List<String> attachmentFileURLList;
    /**
     * Unlike the string fields around it this is an int, so a caller that never sets it sends 0,
     * not null.
     */
    public int source;
    public String logisticsProviders;
    public String logisticsNumber;
    public String deliveryDate;
    public String inCompanyId;
    public String inCompanyName;
    public String departmentId;
    public String departmentName;
    public String pickTypeCode;
    public String pickTypeName;
    public String conAddress;
    public String contactsPhone;
    public String contacts;
    public List<Bean_OutboundOrderItems> outboundOrderItems;
}
