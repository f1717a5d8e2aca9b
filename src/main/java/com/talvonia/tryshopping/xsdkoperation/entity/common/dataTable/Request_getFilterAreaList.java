/*
 * Token-carrying request that searches business areas by keyword and status.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * 根据搜索字符串，筛选区域
 */
public class Request_getFilterAreaList extends BaseRequest_TokenId_Reabam {
    public String sword;    //输入内容，可以为空
    public int status;      //状态：全部传-1,无效传0,启用传1

}
