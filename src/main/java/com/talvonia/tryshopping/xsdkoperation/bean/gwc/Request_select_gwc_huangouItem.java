/*
 * Holds itemKey and a list of Bean_ProductList_huangouItem lines, each with its own quantity.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_select_gwc_huangouItem extends BaseRequest_TokenId_Reabam {
    public String itemKey;
    public List<Bean_ProductList_huangouItem> productList;
}
