/*
 * Request that pairs one scId with a list of member ids, so all of them go in one call.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.daogou;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_memberFP2Daogou extends BaseRequest_TokenId_Reabam {
    public String scId;
    public List<String> memberIds;
}
