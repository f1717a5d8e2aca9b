/*
 * Request built on BaseRequest_TokenId_Reabam that sends a shopCartKey plus products, each an
 * itemKey with its per-spec Bean_Items_changeFDHBL entries, so data is nested two levels deep.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_changeFDHBL extends BaseRequest_TokenId_Reabam {
    public String shopCartKey;
    public List<Bean_Products_changeFDHBL> products;
}
