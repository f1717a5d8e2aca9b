/*
 * Update request pointing at a line by shopCartKey, itemKey and specId, and carrying a staffId, an
 * updateItem int and a productType string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_update_gwc_daogouInfo extends BaseRequest_TokenId_Reabam {


    /**
     * updateItem : 1
     * productType : 1
     * specId :
     * staffId :
     * shopCartKey :
     * itemKey :
     */

    public int updateItem;
    public String productType;
    public String specId;
    public String staffId;
    public String shopCartKey;
    public String itemKey;
}
