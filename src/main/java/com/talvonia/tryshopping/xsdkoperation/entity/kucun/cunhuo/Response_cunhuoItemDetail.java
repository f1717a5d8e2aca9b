package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_cunhuoItemDetail extends BaseResponse_Reabam {
    /**
     * "ErrorCode": "0",
     * "DataLine":
     */
    public String ErrorCode;
    public Bean_DataLine_cunhuoItemDetail DataLine;
    /**
     * 产地 orgin
     * 品牌名称 brandName
     * 系列名称 seriesName
     * 最低售价 minSalePrice
     * 商品类型 itemTypefName
     * 标签 productLabelStr
     * 首选供应商 preferredSupplierName
     * 成本价 costPrice
     */

}
