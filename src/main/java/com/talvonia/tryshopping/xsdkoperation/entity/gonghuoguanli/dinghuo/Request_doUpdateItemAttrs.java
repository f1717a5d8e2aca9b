/*
 * Submits confirmed attribute changes for order lines, one Bean_updateItemAttrs_info entry per
 * item.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * 确认调整属性信息
 */
public class Request_doUpdateItemAttrs extends BaseRequest_TokenId_Reabam {

    public List<Bean_updateItemAttrs_info> itemAttrs;//属性集合

}
