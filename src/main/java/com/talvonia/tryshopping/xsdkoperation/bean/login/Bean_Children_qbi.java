package com.talvonia.tryshopping.xsdkoperation.bean.login;

import java.io.Serializable;
import java.util.List;

/**
 * Child menu entry. It has role permissions but no children list, so the menu tree is two levels
 * deep.
 */
public class Bean_Children_qbi implements Serializable {
    public String menuName;
    public boolean showOnlyWithAccess;
    public String uri;
    public int menuType;
    public String menuId;
    public String jumpPageUrl;
    /**
     * Roles attached to this entry; each carries a quickBIUserGroupId.
     */
    public List<Bean_qbi_UserRolePermissions> userRolePermissions;
}
/*
{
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
}
*/
