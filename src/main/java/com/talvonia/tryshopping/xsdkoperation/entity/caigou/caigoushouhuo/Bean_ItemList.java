package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo;

import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;

import java.util.List;

/**
 * One product line of a purchase receipt, used as the itemList element of
 * Request_addCaigouShouhuoOrder.
 */
public class Bean_ItemList {
//    "scheduleId":"3ec2cd10ae8611e693f954e6fc040c6e",        采购单id
//    "itemId":"12020301",                                    商品id
//    "createDate":"2016-11-11 13:41:26",                     记录生成时间
//    "itemQuantity":"1",                                     入库数量
//    "itemName":"ei",                                        商品名称
//    "batchList": [                                          批次号
//    {
//        "itemId": "",                                       商品id
//            "scheduleId": "",                               采购单id
//            "itemSpecId": "",                               商品specId
//            "batchNo": "",                                  批次号
//            "quantity": 1,                                  数量
//            "intime": "",                                   实际的保质期时间
//            "remark": ""                                    备注
//    }
//    ],
//    "itemUnit":"瓶",                                        商品单位
//    “purchasePrice”:1.11,                                   采购单价
//    “amountTotal”:1.11,                                     订单商品总价
//    "barcodes": [                                           条码
//    "12330452",
//            "1233"
//    ],
//    "remark":"调单",                                        备注
//    specName:‘18瓶/箱’                                      规格

    public String itemId;//商品ID
    public double quantity;//采购数量
    /**
     * Example with a 13% gy rate and a 6% merchant rate: 113 / 1.13 * 1.06 = 106.
     */
    public double amountTotal;//商品总计：gy接手货单时为0，商家接手货单之后，初始化成gy商品总计/(1+gy税率)*(1+商家税率)
    public double purchasePrice;//采购价格

    public String itemName;//商品名称
    public String specId;//商品specId
    public String specName;//规格
    public String unit;//商品默认入库单位
    public String remark;//备注
    public List<BeanPdaPici> batchList;//批次
    /**
     * One item may carry several barcodes, as in the sample.
     */
    public List<String> barcodes;//条码

}
