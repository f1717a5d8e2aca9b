/*
 * Token-based request that removes one address by addressId; whether companyId is sent depends on
 * the kind of user, as the field note says.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_deleteBaojiaAddress extends BaseRequest_TokenId_Reabam {
    /**
     * 品牌商用户，不传公司Id
     * 公司用户，不传品牌商Id
     */
    public String addressId;// 地址id
    public String companyId;// 地址所属公司的公司Id
}
