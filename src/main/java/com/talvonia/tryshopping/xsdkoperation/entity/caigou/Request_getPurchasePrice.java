/*
 * Requests purchase prices for several items at once. Each entry names a supplier, item, quantity,
 * unit, unit rate and spec, alongside the inherited base-request fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_getPurchasePrice extends BaseRequest_TokenId_Reabam {
    //"items":[//商品的基本信息
    //	{
    //		"supplierId":"",//供应商的companyId
    //		"itemId":"",//商品ID
    //		"itemQuantity":0,//数量
    //		"itemUnit":"",//商品单位
    //		"unitRate":0,//单位系数
    //		"specId":""//规格Id
    //	},
    //	{

    //	}
    //]
    public List<Bean_purchasePrice_info> items;
}
