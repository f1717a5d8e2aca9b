/*
 * Request that assigns a salesman, by id and name, for a given ordering company.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_updateDingHuoSalesman extends BaseRequest_TokenId_Reabam {
    public String companyId;
    public String salesmanId;
    public String salesmanName;
}
