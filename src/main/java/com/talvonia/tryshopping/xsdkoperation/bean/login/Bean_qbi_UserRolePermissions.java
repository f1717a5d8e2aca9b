/*
 * One role permission entry held in the userRolePermissions list of Bean_Children_qbi; it is
 * Serializable like the menu beans that contain it.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.login;

import java.io.Serializable;

public class Bean_qbi_UserRolePermissions implements Serializable {
    public String quickBIUserGroupId;
    public String roleId;
    public String roleCode;
    public String roleName;
}
/*
{
	"quickBIUserGroupId": "1",
	"roleCode": "store",
	"roleId": "842313070239977472",
	"roleName": "储值员工"
}

*/
