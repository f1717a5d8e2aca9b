/*
 * Response for one good's detail, carrying minimum order settings, the good itself, per-spec unit
 * prices, freight switches and purchase-limit data.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_unit_spec_price;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

/**
 * describe:  搜索商品 详情的返回参数
 */

public class Response_SearchGoodDetail2 extends BaseResponse_Page_Reabam {

    //最小起订量
    public double moqQty;
   //开启最小起订量（假如是false也是没甚玩法）
    public boolean openProductMoq;
    //商品详情
    public Bean_MitemData_xGoodDetail mitemData;

    //根据规格返回的单位列表
    public List<Bean_unit_spec_price> unitPriceList;

    public String ErrorCode;

    public int enableItemLogisticsSet;  //[0不启用 1启用]

    public int isB2bFreight; //0 否  //1是

    /**
     * 1 charges freight once per order, 2 charges it per unit.
     */
    public int expressFeeCalculateType; // 每单运费1 按单位运费2


    public boolean limitCheck;
    /**
     * Limit quantities and overbook pricing for the spec.
     */
    public Bean_limit_product_detail limitProductDetail;

	//扫码购 是否按克转换	0否，1是
	public int ifFraction;
}
