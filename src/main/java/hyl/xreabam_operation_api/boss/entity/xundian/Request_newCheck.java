/*
 * xundian newCheck request sending a companyId with a list of Bean_newCheck_CheckStr entries; the
 * list stays null until the caller assigns one.
 */
package hyl.xreabam_operation_api.boss.entity.xundian;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_newCheck extends BaseRequest_TokenId_Reabam {
    public String companyId;
    public List<Bean_newCheck_CheckStr> checkStr;
}
