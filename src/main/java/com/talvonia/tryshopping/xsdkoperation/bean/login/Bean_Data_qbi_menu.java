package com.talvonia.tryshopping.xsdkoperation.bean.login;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level menu node. It shares its leading fields with Bean_Children_qbi but holds children
 * instead of role permissions.
 */
public class Bean_Data_qbi_menu implements Serializable {
    public String menuName;
    public boolean showOnlyWithAccess;
    public String uri;
    public int menuType;
    public String menuId;
    public String jumpPageUrl;

    /**
     * May be null, as jumpPageUrl is in the top-level sample.
     */
    public List<Bean_Children_qbi> children;
}
/*
{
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
}
* */
