/*
 * Holds the outbound id, type codes, pick lines and a remark for submitting a pick; it has no
 * behaviour.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.pick;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_submitPick extends BaseRequest_TokenId_Reabam {
    public String whsOutId;
    public String pickTypeCode;
    public String whsOutTypeCode;
    public List<Bean_PickOrderItems> pickOrderItems;
    public String remark;
}
