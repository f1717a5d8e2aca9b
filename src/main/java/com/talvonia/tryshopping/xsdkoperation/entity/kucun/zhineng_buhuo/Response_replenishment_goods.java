package com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

/**
 * The payload nests a second instance under data. Page counters and list must be read from that
 * inner instance, not the outer one.
 */
public class Response_replenishment_goods extends BaseResponse_Page_Reabam {
/*
	pageIndex	页数	十条数据为一页
		list	[]
		batchNo	批号
		goodsNumber	商品数量
		proposedPurchaseQuantity	建议采购量
		bid	批次ID
		planName	楼市名称
		orderTypeId	订单渠道id
		orderTypeName	订单渠道名称
		replenishmentType	补货类型

* */

    public Response_replenishment_goods data;
    public int pageIndex;
    public int pageSize;
    public int pageCount;
    public int totalCount;
    /**
     * Rows reuse Bean_replenishment_good, the same shape the add request sends back as items.
     */
    public List<Bean_replenishment_good> list;

}
