/*
 * Body for creating a smart replenishment plan, sent with the token from
 * BaseRequest_TokenId_Reabam. It names the channel, picking warehouse, plan name and order type,
 * then supplies the chosen goods in items, the filter conditions in searchBeans and the target
 * stores in comps.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.io.Serializable;
import java.util.List;

public class Request_add_smart_replenishment extends BaseRequest_TokenId_Reabam implements Serializable {
/*
"nTypeCode":"0001",
		"nTypeName":"线上",
		"orderTypeId":"xgys",
		"pickingWarehouseWhsId":"296_WareHouseb6dfa414dc424520aae89e02e2f80abc",
		"programName":"aaaaaa",
		"remark":"呜呜呜呜",
		"replenishmentType":2,
		"proposalToGenerateOrder":0,
		"b2bOrderDocTypeName":"b2b订单",
		"b2bOrderDocTypeCode":"0001",
		"items":null,*/
    public String ntypeCode;//渠道编码
    public String ntypeName;//渠道名称
    public String orderTypeId;//皆备货渠道编码 相当于stockConditions参数 //2所有;3指定
    public String pickingWarehouseWhsId;//配货仓
    public String programName;//方案名称

    public String remark;
    public int replenishmentType;//补货类型，1按商品补货，2按门店补货，3按已有商品混合补货
    public int proposalToGenerateOrder;//生成补货单的时候是否直接生成采购单
    public String b2bOrderDocTypeName;//订单类型
    public String b2bOrderDocTypeCode;//订单类型编码

    public List<Bean_replenishment_good> items;
    public List<FilterBean> searchBeans;
    public List<Bean_comps_info> comps;
    /**
     * Boxed, so it can be left null rather than sent as 0, unlike the int fields above, which
     * always carry a value.
     */
    public Integer allCompAvgDaySold;//所选门店统一日均销
}
