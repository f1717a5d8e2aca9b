/*
 * Paged request for a company's gift pool entries, with a search word and a flag for use from the
 * shopping cart.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_pickUpGood;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_getGiftPoolsList extends BaseRequest_Page_Reabam {
    public String companyId;
    public String sword;/*搜索词，可输入物品名称搜索*/
    public boolean useByShopCart;/*是否购物车调用*/
}
