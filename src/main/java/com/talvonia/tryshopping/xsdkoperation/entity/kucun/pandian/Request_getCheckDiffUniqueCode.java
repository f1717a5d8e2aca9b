/*
 * Token-authenticated request for the difference unique codes of one document item, keyed by the
 * document id and the item id.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getCheckDiffUniqueCode extends BaseRequest_TokenId_Reabam {

    public String docId;//单据ID
    public String docItemId;//单据商品ID


}
