package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_addCaigouShouhuoOrder extends BaseRequest_TokenId_Reabam {
    //"purchaseId"://采购单key 必填
    //"itemList": [商品列表
    //{
    //	"itemId": "",//商品id
    //	"specId": "",//商品规格
    //	"itemQuantity": 1,//数量
    //	"itemUnit":"",//入库单位
    //	"remark":"",//备注
    //	"batchList": [
    //	{
    //		"batchNo": "",//批次号
    //		"quantity": 1,//数量
    //		"intime":"" //到期时间
    //	}
    //	],
    //
    //"barcodes"://条码集合
    //	[
    //    "",
    //    ""
    //    ]
    //}
    //]
    //"supplierId":"",//供应商Id
    //"purchaseType":"",//采购单类型：A对b B对c C对cĞ D对b（本部采购）取值purchaseOrder对应的字段值
    //"purchaseId" :""//订单id
    //"purchaseType":"",//订单类型
    //"saveType":"",//提交类型 1提交 2暂存
    //"remark":"",//采购备注
    //"attachmentIds":[//附件ID列表

    //	],
    public String supplierId;
    /**
     * Takes the purchase order's own value, one of the letter codes A to D listed above.
     */
    public String purchaseType;
    public String remark;
    /**
     * Send the text "1" to submit or "2" to save a draft.
     */
    public String saveType;//提交类型 1提交 2暂存
    public List<String> attachmentIds;
    /**
     * Required according to the sample above.
     */
    public String purchaseId;//id
    public List<Bean_ItemList> itemList;//订单商品列表
}
