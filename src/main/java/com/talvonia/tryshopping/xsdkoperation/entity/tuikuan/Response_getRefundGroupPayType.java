/*
 * Response whose payload arrives in data, a nested instance of this class holding infoList.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.tuikuan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getRefundGroupPayType extends BaseResponse_Reabam {
    public Response_getRefundGroupPayType data;

    public List<Bean_tuiKuanType> infoList;//object	否	退款方式
}
