package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_cunhuo_item_kuncunInfo extends BaseRequest_TokenId_Reabam {
    //tokenId false String 当前登录用户的tokenId
    public String specId;
    public String sword;
    
    /** 出库条件 **/
    public Boolean isRetailIn;	
    /** 出库条件 **/
    public Boolean isRetailOut;	

    /**
     * Each entry holds field, action, key and compareTo, as in the sample below.
     */
    public List<FilterBean> searchBeans;//订单多条件数组 XSearchBean
/**
 *   [{
 "field": "StockCondition", //查询字段
 "action": "EqualToCondition", //查询条件
 "key": "1", //查询值
 "compareTo": ""
 }]
 */
}
