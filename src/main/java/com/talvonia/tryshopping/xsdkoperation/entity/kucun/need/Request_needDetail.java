/*
 * Paged request for the item lines of one need order, with a search word.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.need;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_needDetail extends BaseRequest_Page_Reabam {


    public String needId;//需求单ID

    public String sword;//搜索词（商品条码/商品全称）
}
