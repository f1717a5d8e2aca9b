/*
 * Request carrying a cart key, company id and order type id; companyId is a String even though the
 * sample shows 2.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_hangyouhui_type extends BaseRequest_TokenId_Reabam {

    /**
     * companyId : 2
     * orderTypeId : ONBRETAIL
     */

    public String shopCartKey;
    public String companyId;
    public String orderTypeId;
}
