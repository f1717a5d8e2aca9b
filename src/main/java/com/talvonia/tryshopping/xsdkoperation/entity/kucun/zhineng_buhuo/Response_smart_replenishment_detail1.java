package com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_orderDetail_sourceOrder;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

/**
 * The same nesting as the other paged responses: content and counters live on data. Each content
 * row is a Bean_orderDetail_sourceOrder, one order line generated from the replenishment.
 */
public class Response_smart_replenishment_detail1 extends BaseResponse_Page_Reabam {

/*

		reviewedAmount	已审核金额
		pageIndex	当前第几页
		pageSize	一页显示大小
		content	数据行
		designatedDeno	指定货号
		orderSn	订单号
		estimatePurchasePrice	预估采购价
		arriveDate	送达/自提日期
		deno	货号
		shipDate	点选日期
		itemName	商品名称
		orderTypeName	订单渠道名称
		skubarcode	商品码
		totalMoney	采购订单金额
		specId	规格id
		itemSn	商品编码
		estimatePurchaseMoney	预估采购金额
		specModel	规格码
		isDesignated	是否指定货号
		specDescrip	规格描述
		reviewedQuantity	已审核量
		orderTypeId	订单渠道id
		shipCompanyName	发货门店名称
		shipCompanyId	发货门店id
		unit	计量单位
		activityStatusName	活动状态名称
		activityStatus	活动状态
		availableWhsQty	可用库存
		id	采购订单id
		orderQuantity	订单量
		totalQuantity	总数量
		specificDenoId	指定货号id
		specNumberId	规格编号

* */


    public Response_smart_replenishment_detail1 data;
    public List<Bean_orderDetail_sourceOrder> content;

    public int pageIndex;
    public int pageSize;
    public int pageCount;
    public int totalCount;
}
