/*
 * A request that adds BaseRequest_TokenId_Reabam's inherited fields to a check id and a list of
 * Bean_addGoodToCheck lines.
 */
package com.talvonia.tryshopping.entity.model.stock;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_addGoodToCheck extends BaseRequest_TokenId_Reabam {
    public String checkId;
    public List<Bean_addGoodToCheck> items;
}
