/*
 * Sign-in counts for a store. The class serves as both envelope and payload, so the counts are
 * read from data.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getCompanySignInCount extends BaseResponse_Reabam {

/*
"signUser":0,"notSign":0,"outUser":1,"totalUser":1*/

    public Response_getCompanySignInCount data;

    public int signUser;
    public int notSign;
    public int outUser;
    public int totalUser;
}
