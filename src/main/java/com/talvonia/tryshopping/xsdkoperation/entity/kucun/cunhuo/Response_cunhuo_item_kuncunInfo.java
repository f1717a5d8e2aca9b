package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_attributes_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_cunhuo_item_kuncunInfo extends BaseResponse_Reabam {
    public List<Bean_attributes_info> specAttributes;//XItemAttr  否 商品规格属性值[]
    public List<Bean_attributes_info> mitemAttributes;    // XItemAttr   否 商品属性
    /**
     * currentSpec is a single object, while companyStocks is a list with one entry per warehouse.
     */
    public Bean_cunhuolist_CurrentSpec currentSpec;// Y CompanyStockItem   否 规格库存信息
    public List<Bean_cunhuolist_CompanyStocks> companyStocks;//是 仓库库存数组。
}
