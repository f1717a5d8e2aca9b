/*
 * Request for the attachments linked to one record, selected by its source table and that table's
 * row id.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getAttachmentInfo extends BaseRequest_TokenId_Reabam {
    public String sourceId;//附件关联来源表id
    public String sourceTable;//附件关联来源表
}
