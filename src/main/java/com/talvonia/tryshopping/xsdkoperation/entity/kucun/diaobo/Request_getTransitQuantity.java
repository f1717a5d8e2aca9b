/*
 * Request for the in-transit quantities of several specs, limited to one incoming warehouse by its
 * key.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_getTransitQuantity extends BaseRequest_TokenId_Reabam {
    public String inWhsId;//入库仓库主键
    public List<String> specIds;
}
