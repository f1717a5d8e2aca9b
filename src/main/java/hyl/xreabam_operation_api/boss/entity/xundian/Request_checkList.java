/*
 * xundian check-list request scoped by a single companyId string.
 */
package hyl.xreabam_operation_api.boss.entity.xundian;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_checkList extends BaseRequest_TokenId_Reabam {
    public String companyId;
}
