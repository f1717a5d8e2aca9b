package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

/*
价目表列表
 */
public class Request_getPriceList extends BaseRequest_Page_Reabam {
    //关键字
    public String sword;

    //true是正常，false是以停用
    public String isActive;
    //搜索条件拼接
    public List<FilterBean> searchBeans;
}
