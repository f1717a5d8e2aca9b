/*
 * Sends a single int status, given as 1 in the sample.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_lockShopCarStock extends BaseRequest_TokenId_Reabam {

    /**
     * status : 1
     */

    public int status;
}
