/*
 * Paged query for the sign-in list of one store, chosen by companyId and narrowed by the free-text
 * sword.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_getCompanySignInList extends BaseRequest_Page_Reabam {

    /**
     * companyId :
     * pageIndex : 1
     * pageSize : 20
     * sword :
     */

    public String companyId;
    public String sword;

}
