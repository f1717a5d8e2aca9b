/*
 * Request holding one couponId and a memberIdsMap list of Bean_MemberIdsMap_send_yhq wrappers, one
 * per member id.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_send_youhuiquan extends BaseRequest_TokenId_Reabam {
    public String couponId;
    public List<Bean_MemberIdsMap_send_yhq> memberIdsMap;
}
