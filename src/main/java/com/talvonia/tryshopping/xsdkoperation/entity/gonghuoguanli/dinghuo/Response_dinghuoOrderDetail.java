package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import com.talvonia.tryshopping.xsdkoperation.bean.cangku.Bean_Data_cangku;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_Attrs_dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

/**
 * 订货采购申请单详情
 */
public class Response_dinghuoOrderDetail extends BaseResponse_Reabam {
	
/*{
    "b2bOpenLogistics": 0,
    "needPay": 0,
    "openCheckVolume": false,
    "acceptInfo": {},
    "flagShowReceiveCompleteButton": true,
    "orderInfo": {
        "b2bReceiptPreseted": false,
        "salesRepresentName": "",
        "estimateBalance": 0,
        "invoiceHeaderId": "",
        "b2bCarriageAmount": 0,
        "distributorId": "",
        "salesRepresentId": "",
        "changeReason": "",
        "subType": "CENTID",
        "invoiceRequired": true,
        "takeOutFreightCost": 0,
        "activityNo": "",
        "modifyId": "16042018284543270000000202100000",
        "driverTel": "",
        "customerId": "12345",
        "subExtra": "",
        "orderAttrs": [],
        "logisticsFee": 0,
        "changeReasonName": "",
        "completed": false,
        "cancelBusinessReason": "",
        "scheduleTime": "",
        "idInnerListString": "",
        "changeReasonId": "",
        "modifyName": "",
        "statusDesc": "已发货",
        "distributorName": "",
        "logisticsResult": "",
        "payTimestamp": 0,
        "driverName": "",
        "attachments": "",
        "paymentMethodId": "",
        "confirmType": "",
        "isAfterSales": false,
        "remark": "test",
        "expectedDate": "2018-05-17 09:11:07",
        "createDate": "2018-05-17 17:24:06",
        "customerCode": "",
        "printTimes": "",
        "isCutoff": false,
        "customerAddress": "上海市地级 ",
        "isLogisticsHistory": false,
        "paymentMethodName": "",
        "distributionPrice": 0,
        "businessTypeId": "16031914551279590000000156300015",
        "userAgent": "",
        "isWriteoff": false,
        "salesRepresentCode": "",
        "idInnerList": [],
        "logisticsId": "",
        "b2bBalancePayMode": "none",
        "businessTypeName": "订货退货",
        "discountCode": "",
        "customerMail": "",
        "customerShopName": "张三",
        "carrierCode": "",
        "initiativeDiscount": 0,
        "billCode": "",
        "invoiceRequired1": "false",
        "status": "SIGNED_FOR",
        "paySerialNo": "",
        "merchantReceipient": "",
        "takeOutFreightRate": 100,
        "whsAddress": "",
        "whsName": "",
        "completeCount": 0,
        "customerTel": "",
        "shipmentCode": "",
        "businessTypeCode": "16031914551279590000000156300015",
        "modifyDate": "2018-06-28 11:07:46",
        "isShowPrintOrderSalesBill": false,
        "b2bCancelCartGoodsId": "",
        "deliveryDate": "2018-05-22",
        "plusUrgentDeliveryEnable": false,
        "sellerId": "16031914551279590000000156300015",
        "isCallCarriage": false,
        "productCount": 5,
        "deliveryTypeCode": "",
        "refundNeedApprove": false,
        "prelogisticsId": "",
        "name": "161023238053019",
        "systemRemark": "",
        "volume": 0,
        "payAmount": 0,
        "driverCode": "",
        "deliveryMode": "LOGISTICS",
        "preWithdrawId": "",
        "amount": 0,
        "tmp": "",
        "approveName": "",
        "showChingGift": false,
        "originOrderName": "161023225009568",
        "hasGift": false,
        "changeTime": "",
        "driverId": "",
        "shipmentId": "",
        "idOuter": "",
        "splitPlaceOrderId": "",
        "deliveryTypeName": "",
        "printDate": "",
        "chargeAmount": 0,
        "pickUpPayId": "",
        "maxProductCount": 0,
        "modelName": "B2BPurchaseRefund",
        "orderAmount": 0,
        "companyId": "16031914542011360000000023300014",
        "branchName": "",
        "mall": false,
        "fromDefaultPayMode": false,
        "modelExt": 2,
        "invoice": "普通发票",
        "logisticsTypeName": "",
        "logisticsTypeCode": "",
        "chargeName": "",
        "carrierName": "",
        "branchId": "",
        "carriageAmount": 0,
        "id": "def366a05d154da7b67eab6cf353a1e2",
        "salesRepresentCompanyId": "",
        "updateTime": 0,
        "paymentMethodCode": "",
        "changeAmount": 0,
        "logisticsCount": 0,
        "createId": "16042018284543270000000202100000",
        "salesRepresentPhoneNumber": "",
        "createTimestamp": 0,
        "needApprove": false,
        "branchCode": "",
        "isChange": false,
        "expectedTime": "09:11:07",
        "tempPrivilegeRate": 0,
        "initiativeQuantity": 0,
        "approveId": "",
        "statusTimestamp": 0,
        "userIp": "",
        "code": "161023225009568",
        "chargeCode": "",
        "source": "NO_SOURCE",
        "carriagePaying": false,
        "poid": "",
        "hasRedPacket": false,
        "deliveryTimestamp": 0,
        "isPrinted": "false",
        "createName": "",
        "pickUpPayAmount": 0,
        "carriageReturnCost": 0,
        "preWithdrawAmount": 0,
        "needSync": 0,
        "isCredit": false
    },
    "deliveryInfo": {
        "WarehouseInfo": {
            "result": "",
            "areaName": ""
        },
        "handlingFee": 0,
        "stepName": "物流发货",
        "logistics": {
            "address": "",
            "deliveryId": "test06",
            "contact": "",
            "franchisee": {
                "companyName": "",
                "companyId": "16031914542011360000000023300014",
                "companyCode": ""
            },
            "deliveryNo": "D161023225014061"
        },
        "logisticId": "",
        "customerId": "12345",
        "deliveryDate": "2018-05-17",
        "deliveryType": "LOGISTICS"
    },
    "acceptRecords": [],
    "sourceOrder": [
        {
            "targetBillType": "",
            "indoorId": "",
            "conversionTime": "2018-06-28 11:07:46",
            "sourceBillCode": "161023238045711",
            "targetBillId": "",
            "sourceBillId": "16103118233386219000000000100003",
            "sourceBillName": "161023238045711",
            "targetBillCode": "",
            "sourceBillType": "RMA",
            "targetBillName": "161023238053019",
            "operator": "微信端"
        }
    ],
    "receivingDefaultQty": "SOURCE",
    "inWarehouse": {},
    "notAllowModifyReceiptQty": "",
    "outWarehouse": {},
    "attrs": []
}*/

	public Bean_OrderInfo_dinghuoOrderDetail orderInfo;
	/**
	 * This is a single object here. Response_dinghuoshang carries deliveryInfo as a list of the
	 * same bean.
	 */
	public Bean_dinghuo_delivery deliveryInfo;
	
	/**
	 * Each entry links a source bill to its target bill. In the sample, an RMA bill is the source
	 * of this order's name.
	 */
	public List<Bean_dinghuoDetail_sourceOrder> sourceOrder;
	/**
	 * This list is empty in the sample, so callers must handle zero entries.
	 */
	public List<Bean_dinghuo_acceptInfoList> acceptRecords;
	/**
	 * The sample returns an empty object here rather than omitting the key.
	 */
	public Bean_dinghuo_acceptInfo acceptInfo;
	
	public List<Bean_Attrs_dinghuo> attrs;//{"code":"1","name":"字段名","value":"字段值"}
	
	/**
	 * This is an int, not a boolean, so it is compared against numbers. The sample value is 0.
	 */
	public int b2bOpenLogistics;
	/**
	 * This is an int flag. It defaults to 0 when the key is absent.
	 */
	public int needPay;//是否隐藏支付按钮
	/**
	 * This is false when the key is absent.
	 */
	public boolean openCheckVolume;
	
	public boolean flagShowReceiveCompleteButton;//提示强制完成收货按钮
	/**
	 * This is a String code. The sample value is "SOURCE".
	 */
	public String receivingDefaultQty;
	/**
	 * This is a String, not a boolean. The sample sends an empty string, so both empty and null
	 * must be handled.
	 */
	public String notAllowModifyReceiptQty;
	
	/**
	 * The sample returns an empty object for both warehouse entries.
	 */
	public Bean_Data_cangku inWarehouse;//订单调入仓库信息
	public Bean_Data_cangku outWarehouse;//订单调出仓库信息

	
}
