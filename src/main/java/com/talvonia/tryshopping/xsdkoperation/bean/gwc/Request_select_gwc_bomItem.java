/*
 * Holds itemKey, one double quantity at request level, and Bean_ProductList_bomItem lines, which
 * carry no quantity themselves.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_select_gwc_bomItem extends BaseRequest_TokenId_Reabam {
    public String itemKey;
    public double quantity;
    public List<Bean_ProductList_bomItem> productList;
}
