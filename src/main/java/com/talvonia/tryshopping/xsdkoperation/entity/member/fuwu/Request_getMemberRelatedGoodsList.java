/*
 * Paged goods search for a member, extending the page base request, narrowed by company and by
 * keyword.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_getMemberRelatedGoodsList extends BaseRequest_Page_Reabam {

    public String id;//会员id
    public String companyId;
    public String sword;//搜索 商品名称、供货商名称、商品编码
}
