/*
 * Addresses an item by itemKey and specId, and carries a remark string plus a list of
 * Bean_req_Attrs pairs.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_updatGWCItemAttr extends BaseRequest_TokenId_Reabam {
    public String itemKey;
    public String specId;
    public String remark;
    public List<Bean_req_Attrs> attrs;
}
