/*
 * Request for a document line's batch list, naming the document, line, document type, draft flag
 * and inOrOut value.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.pici;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * PDA出库 根据dociItemId 获取批次列表
 */

public class Request_itemPiciList extends BaseRequest_TokenId_Reabam {
    public String docId;
    public String docItemId;
    public String docType;
    public int isDraft;
    public int inOrOut;
}
