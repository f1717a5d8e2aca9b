package com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

/**
 * The real payload sits in the nested data instance. Read paging counters and content rows from
 * there, because the outer copies stay at their defaults.
 */
public class Response_replenishment_goods_detail extends BaseResponse_Page_Reabam {

/*
pageSize	一页显示大小
		content	数据行
		smartReplenishStoreBatchNo	批号
		smartReplenishmentName	智能补货方案名称
		usedLogicName	使用逻辑名称
		replenishmentType	补货类型
		usedLogic	使用逻辑
		buyType	转单类型
		smartReplenishmentId	智能补货单ID
		pickingWarehouseName	配货仓

* */
    public int pageIndex;
    public int pageSize;
    public int pageCount;
    public int totalCount;

    public Response_replenishment_goods_detail data;
    /**
     * Each row is a Bean_DataLine_SearchGood2 from the goods-list package, not a replenishment
     * bean.
     */
    public List<Bean_DataLine_SearchGood2> content;


}
