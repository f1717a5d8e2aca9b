/*
 * Paged request for the content list of Response_getAccountBuMenList, narrowed by a search word
 * and a staffId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_getAccountBuMenList extends BaseRequest_Page_Reabam {


    public String sword;//搜索名称
    public String staffId;//员工id
}
