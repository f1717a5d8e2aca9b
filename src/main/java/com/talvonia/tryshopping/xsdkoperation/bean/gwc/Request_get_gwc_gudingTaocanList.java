/*
 * Query keyed by planId and projectId, with itemKey and specId, which the sample leaves empty.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_get_gwc_gudingTaocanList extends BaseRequest_TokenId_Reabam {

    /**
     * planId : 3bd7201c-0706-4b8e-98e3-2f8f4207d0ae
     * projectId : 23e62d6b-db23-4631-b6b4-2a4430625702
     * itemKey :
     * specId :
     */

    public String planId;
    public String projectId;
    public String itemKey;
    public String specId;
}
