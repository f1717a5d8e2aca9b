package com.talvonia.tryshopping.xsdkoperation.bean.order;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_req_orderAttrs;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

/**
 * Request built on BaseRequest_TokenId_Reabam that sends a list of Bean_req_orderAttrs entries and
 * declares no order id of its own.
 */
public class Request_orderDetail_updateUniqueCodeAttr extends BaseRequest_TokenId_Reabam {
    public List<Bean_req_orderAttrs> attrs;
}
