/*
 * Reply whose data field has this same type, so b2BOrderPayLaterShopCartId can sit at the top
 * level or one level down.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_update_customizeAccount_shaohou extends BaseResponse_Reabam {
    public Response_update_customizeAccount_shaohou data;
    public String b2BOrderPayLaterShopCartId;
}
