package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * tokenId	是			token
 * orderId	是			入库单主键
 * addAttachmentIds	否			上传图片
 */
public class Request_finishDiaoboShouhuo extends BaseRequest_TokenId_Reabam {
    public String orderId;

    /**
     * Optional; may stay null or empty when no image is attached.
     */
    public List<String> addAttachmentIds;
}
