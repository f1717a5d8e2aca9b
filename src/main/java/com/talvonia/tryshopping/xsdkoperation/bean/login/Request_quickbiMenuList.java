/*
 * Request for a menu tree, adding the int type that picks which tree to the base request with its
 * token.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.login;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_quickbiMenuList extends BaseRequest_TokenId_Reabam {
    public int type;//查询菜单树类型（1-门店 2-微商城会员中心)必传
}
/*
{
	"type": "1",  //查询菜单树类型（1-门店 2-微商城会员中心)必传
	"tokenId":"<TOKEN_ID>",
}
*/
