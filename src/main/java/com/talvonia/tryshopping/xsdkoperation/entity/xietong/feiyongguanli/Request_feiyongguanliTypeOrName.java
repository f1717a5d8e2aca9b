/*
 * A request that adds two code strings to the fields of BaseRequest_TokenId_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_feiyongguanliTypeOrName extends BaseRequest_TokenId_Reabam {
    public String code;
    /**
     * This uses the same field name, costTypeCode, as the list request and the create request.
     */
    public String costTypeCode;

}
