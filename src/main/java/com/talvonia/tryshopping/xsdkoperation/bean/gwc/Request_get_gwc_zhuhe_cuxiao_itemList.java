/*
 * Holds itemKey, bomId, an int page and a string spelled sWord, unlike sword in sibling requests.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_get_gwc_zhuhe_cuxiao_itemList extends BaseRequest_TokenId_Reabam {
    public String itemKey;
    public String bomId;
    public int page;
    public String sWord;
}
