package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

/*
  商品标签中商品详情列表

 */
public class Request_goodPriceTagDetailInfo extends BaseRequest_Page_Reabam {
    //商品标签id
    public String priceTagId;
    //关键字
    public String sword;

}
