package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * describe: 销售下单时需要的  商品列表接口
 */

public class Request_goodList_ghgl extends BaseRequest_TokenId_Reabam {

    //分公司查询采购  默认加上，注意：优先级最高的是 isShopCart     必填；
    public String companyId;

    //搜索的关键字
    public String optType;

    //1，供销   2为采购
    //传零售下单4
    public String itemType;
    /**
     * Supplier filter. It stays null unless set.
     */
    public String supplierId;

    //公共过滤字段
    public List<FilterBean> searchBeans;

    /**
     * General order type. The need, refund and B2B type IDs below are separate fields for the
     * special order types.
     */
    public String orderTypeId;

    //新增特殊的查询订单类型
    public String needOrderTypeId;
    //特殊的退货订单类型
    public String refundOrderTypeId;
    //B2B 特殊的订单类型
    public String b2bOrderTypeId;
    /**
     * Joint-operation flag. Request_SearchGoodDetail2 documents it as 0 for default and 1 for
     * joint.
     */
    public String filterType;
}
