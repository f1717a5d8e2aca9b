/*
 * Token-bearing request carrying a single id field and nothing else.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_zhaorendaifuShexiaoDetail extends BaseRequest_TokenId_Reabam {
   public String id;
}
