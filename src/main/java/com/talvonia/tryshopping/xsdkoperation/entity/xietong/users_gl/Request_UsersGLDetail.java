/*
 * Request carrying the fId of the record to fetch, sent with the token fields inherited from
 * BaseRequest_TokenId_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_UsersGLDetail extends BaseRequest_TokenId_Reabam {


    public String fId;


}
