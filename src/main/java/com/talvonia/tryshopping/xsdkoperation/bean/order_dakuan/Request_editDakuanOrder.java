/*
 * Request built on BaseRequest_TokenId_Reabam that sends a billId and remark along with two string
 * id lists, attachmentIds and delIds.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order_dakuan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_editDakuanOrder extends BaseRequest_TokenId_Reabam {
    public String billId;
    public String remark;
    public List<String> attachmentIds;
    public List<String> delIds;
}
