package com.talvonia.tryshopping.xsdkoperation.bean.login;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_qbi_menu_list extends BaseResponse_Reabam {
    /**
     * Code "201" means success; otherwise message carries the error text. Each element is a
     * top-level menu with its children.
     */
    public List<Bean_Data_qbi_menu> data;
}
/*
{
	"code": "201",  //返回状态 201-成功，其他对应msg值，各种异常返回对应提示
	"data": [{
		"menuName": "门店导航",
		"showOnlyWithAccess": true,
		"uri": "",
		"menuType": 7,
		"menuId": "1",
		"jumpPageUrl": null,
		"children": [{
			"menuName": "子-门店工作台",
			"showOnlyWithAccess": false,
			"uri": "uriuri",
			"menuType": 6,
			"menuId": "4",
			"jumpPageUrl": "https://baidu.com",
			"userRolePermissions": [
				{
					"quickBIUserGroupId": "1",
					"roleId": "842313070239977472",
					"roleCode": "store",
					"roleName": "储值员工"
				}
			]
		}]
	}],
	"message": "操作成功",
	"time": "1645499375729"
}
 */
