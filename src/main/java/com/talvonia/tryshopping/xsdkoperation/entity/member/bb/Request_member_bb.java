/*
 * Token-id request carrying a dataJson list of Bean_DataJson_member_bb entries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.bb;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_member_bb extends BaseRequest_TokenId_Reabam {
    public List<Bean_DataJson_member_bb> dataJson;
}
