/*
 * Request for saving one record identified by fId, sent with the inherited token fields; it
 * carries the editable fields plus two lists of ids.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_UsersGLEdit extends BaseRequest_TokenId_Reabam {


    public List<String> companyDepartmentIds;
    /**
     * Kept separate from companyDepartmentIds; both lists travel side by side in the same request.
     */
    public List<String> delStaffCompDepartIds;
    public String entryTime;
    public String fId;
    public int isGroupActive;//0不在职，1在职，3离职
    public String remark;
    public String sex;

    public String userCode;
    public String staffCode;
    public String userName;

}
