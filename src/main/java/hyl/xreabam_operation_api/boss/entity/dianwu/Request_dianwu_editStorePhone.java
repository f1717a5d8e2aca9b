/*
 * dianwu store-phone request sending companyId together with the ucode and mcode strings.
 */
package hyl.xreabam_operation_api.boss.entity.dianwu;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_dianwu_editStorePhone extends BaseRequest_TokenId_Reabam {
    public String companyId;
    public String ucode;
    public String mcode;
}
