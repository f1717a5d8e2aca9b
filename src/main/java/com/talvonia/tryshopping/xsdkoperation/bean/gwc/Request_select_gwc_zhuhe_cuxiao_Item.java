/*
 * Holds itemKey and a list of Bean_ProductList_zhuhe_cuxiao_item lines, each with its own unit and
 * quantity.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_select_gwc_zhuhe_cuxiao_Item extends BaseRequest_TokenId_Reabam {
    public String itemKey;
    public List<Bean_ProductList_zhuhe_cuxiao_item> productList;
}
