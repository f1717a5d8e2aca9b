/*
 * dianwu store-detail request naming the store by a single companyId.
 */
package hyl.xreabam_operation_api.boss.entity.dianwu;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_dianwu_storeDetail extends BaseRequest_TokenId_Reabam {
    public String companyId;
}
