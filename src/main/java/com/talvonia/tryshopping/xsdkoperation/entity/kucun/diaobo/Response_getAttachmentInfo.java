/*
 * Response whose data lists the attachment records, each a Bean_attachment_info.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getAttachmentInfo extends BaseResponse_Reabam {
    public List<Bean_attachment_info> data;
}
