/*
 * Pages through the values of one custom field, given its attrId, filtered by the search keyword
 * sword.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

/**
 * 自定义字段值列表
 */
public class Request_getCustomObjectList extends BaseRequest_Page_Reabam{
    public String sword;
    public String attrId;//自定义字段ID
}
