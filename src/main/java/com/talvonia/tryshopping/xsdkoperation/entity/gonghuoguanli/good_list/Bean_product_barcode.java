package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

/**
 * Desc：收 或 购 第一次搜索 扫码枪 请求回来的自定义条码数据
 */
public class Bean_product_barcode {

    /**
     * Spec the scanned custom barcode resolves to. ruleType decides whether quantity (weight) or
     * amount below carries the scanned value.
     */
    public String specId;
    //规则类型（1：重量 2：金额）
    public String ruleType;
    //条码
    public String barcode;
    //条码类型 0：前5后5分割
    //      1 前5后5合并
    //      2 商品+规格分割
    //      3 前5后5  4重量 5 金额 6,前5后铺
    public String barcodeType;

    //重量
    public double quantity;
    //金额
    public double amount;

    //唯一条码指定前规则
    public String regularUnique;
    //附属id，如果id整个长度>32 则把前32进行截取,只截取一回
    public String attachBarcode;
    //SKU条码
    public String skuBarcode;
    //门店 id
    public String storeId;
    //1启用唯一码
    public int isUniqueCode;
    //1只能使用唯一码添加(3库存0无法再购买)
    public int stockStatus;
}
