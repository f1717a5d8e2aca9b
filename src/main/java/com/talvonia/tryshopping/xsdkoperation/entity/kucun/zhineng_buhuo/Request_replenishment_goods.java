package com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

/**
 * Paged goods query; paging fields come from the base class.
 */
public class Request_replenishment_goods extends BaseRequest_Page_Reabam {
/*
searchBeans	//查询条件
optType	价格类型	输入精确匹配值
payTypeName	支付方式名称
payTypeAmount	支付方式金额
			batchNo		批次号
			replenishmentType	补货类型
*/
    public List<FilterBean> searchBeans;
    /**
     * An unset value stays 0, which is neither documented type, so always set it.
     */
    public int replenishmentType;//补货类型, 2按门店补货，1按商品补货
}
