/*
 * Holds only a list of Bean_req_orderAttrs, each naming its own orderItemId.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_updatOrderDetailItemAttr extends BaseRequest_TokenId_Reabam {
    public List<Bean_req_orderAttrs> attrs;
}
