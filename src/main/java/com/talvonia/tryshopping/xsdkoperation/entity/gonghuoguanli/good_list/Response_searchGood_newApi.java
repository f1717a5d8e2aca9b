package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

/**
 * Desc：收 或 购 第一次搜索 扫码枪 请求回来的自定义条码数据
 */
public class Response_searchGood_newApi extends BaseResponse_Reabam {
    //1：相同条码时，含有多个商品+规格的数据
    public Bean_searchGood_newApi itemSpecList;
    //2：对条码解析数据结构
    public List<Bean_Items_detail_uniqueCode> boxBarcodes;//箱码
    //3:单条普通的规格数据
    public Bean_searchGood_newApi itemList;

    /**
     * Custom barcode parse result. Its ruleType tells whether quantity holds a weight or amount
     * holds a money value.
     */
    public Bean_product_barcode barcodeProduct;
    //正式可用条码是否解析后的数据 0：否 1：是（扫码枪搜索才有值，手动搜索没有这个字段）
    public int isBarcodeSearch = 0;
    //图片搜索嵌套返回
    public Response_searchGood_newApi data;
    //是否返回箱码	0否 1是
    public int isBoxBarcode;
}
