package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo;

import java.io.Serializable;

public class Bean_Purchase_caigoushouhuoOrderDetail implements Serializable {
    //    "purchaseId":"", //采购单key
    //	"purchaseNo":"", //采购单号
    //	"groupId":"", //采购组织id
    //	"supplierId":"",//供应商ID
    //	"whsId":"", //仓库编号
    //	"whsName":"", //仓库名称
    //	"totalMoney":10.00, //订单总价
    //	"totalQuantity":5, //订单总数量
    //	"purchaseTypeName":"", //采购类型名称
    //	"purchaseType":"", //采购类型
    //	"purchaseStatus":"", //采购状态
    //	"purchaseStatusName":"", //采购状态名称
    //	"returnStatus":"", //退货状态Code
    //	"createId":"2598f8c289062da4dbde0f2305587ea5", //记录生成人
    //	"createName":"Staff", //记录生成人
    //	"createDate":"2016-10-10 11:11:11", //记录生成时间
    //	"modifiedId":"2598f8c289062da4dbde0f2305587ea5", //记录修改人
    //	"modifiedName":"", //记录修改人
    //	"modifiedDate":"2016-10-10 11:11:11", //记录修改时间
    //    "deliveryDate":"2016-10-10 11:11:11", //原供应商_到货日期
    //    "arrivalDate":"2016-10-10 11:11:11", //新的供应商_到货日期
    //    "itemTypes":1,//商品总类数
    //    "stockStatus":"1",//出入库状态 0 未完成 1 入库完成 2出库完成
    //    "remark":"remark",//采购单备注
    //	"apiVersion":"1.2.0"//api版本号
    //    "isFromDgoodsInOrder":0,//是否由代采商品对采购单做处理 0是1否
    //    "companyId":"",//公司Id
    //    "companyName"://公司名称
    public String purchaseId;
    public String purchaseNo;
    public String groupId;
    public String supplierId;
    public String whsId;
    public String whsName;
    public double totalMoney;
    public double totalQuantity;
    public String purchaseTypeName;
    public String purchaseType;
    //    010	收货中	采购中，采购未入库数量=0,收货数量！=0
    //    021	待确认	采购中，未入库数量！=0, 待确认数量!=0
    //    022	入库中	采购中，未入库数量！=0, 待确认数量=0 ,已入库数量！=0
    //    030	已入库	采购结束 ，采购未入库数量=0
    public String purchaseStatus;
    public String purchaseStatusName;
    public String returnStatus;
    public String createId;
    public String createName;
    public String createDate;
    public String modifiedId;
    public String modifiedName;
    public String modifiedDate;
    /**
     * deliveryDate keeps the supplier's original arrival date, and arrivalDate holds the new one.
     */
    public String deliveryDate;
    public String arrivalDate;
    public String itemTypes;
    /**
     * A string code: "0" means not finished, "1" means stock-in done, "2" means stock-out done.
     */
    public String stockStatus;
    public String remark;
    public String apiVersion;
    /**
     * Inverted flag: 0 means yes and 1 means no.
     */
    public int isFromDgoodsInOrder;
    public String companyId;
    public String companyName;
    public String supName;//供应商名称
}
