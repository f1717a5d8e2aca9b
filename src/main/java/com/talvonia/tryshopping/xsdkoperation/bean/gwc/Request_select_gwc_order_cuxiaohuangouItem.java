/*
 * Holds only a list of Bean_ProductList_order_cuxiao_huangouItem lines, with no item key.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_select_gwc_order_cuxiaohuangouItem extends BaseRequest_TokenId_Reabam {
    public List<Bean_ProductList_order_cuxiao_huangouItem> productList;
}
