/*
 * Token-id request that adds uniqueCodeScene and companyId, both sent as strings.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.caigou;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getcangku extends BaseRequest_TokenId_Reabam {


    /**
     * uniqueCodeScene : 2
     * companyId : 0000000000000000
     */

    public String uniqueCodeScene;
    public String companyId;

}
