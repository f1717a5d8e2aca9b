/*
 * Top of a three-level request: orderId and remark sit here, lines hold
 * Bean_Lines_shouhuofordinghuo_re entries, and each of those holds nested bomItems.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_shouhuoForDinghuo extends BaseRequest_TokenId_Reabam {
    public List<Bean_Lines_shouhuofordinghuo_re> lines;
    public String orderId;
    public String remark;
}
