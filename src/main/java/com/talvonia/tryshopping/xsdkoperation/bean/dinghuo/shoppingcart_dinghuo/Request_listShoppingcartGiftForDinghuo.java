/*
 * Request that adds a page number, an item key, a search word, one level id and a list of level
 * ids to its base request class.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_listShoppingcartGiftForDinghuo extends BaseRequest_TokenId_Reabam {
    public int page;
    public String itemKey;
    public String sword;
    public String levelId;
    public List<String> levelIds;
}
