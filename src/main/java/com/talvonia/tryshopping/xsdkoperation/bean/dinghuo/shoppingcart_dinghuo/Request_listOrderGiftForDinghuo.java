/*
 * Request that adds a page number, a search word, a single level id and a list of level ids to its
 * base class.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_listOrderGiftForDinghuo extends BaseRequest_TokenId_Reabam {
    public int page;
    public String sword;
    public String levelId;
    public List<String> levelIds;
}
