package com.talvonia.tryshopping.xsdkoperation.bean.daifa;

import com.talvonia.tryshopping.xsdkoperation.bean.base.Bean_SourceJson_guanlian_order;

import java.util.List;

/**
 * The detail view of one 代发 order. Address, the orderDetail summary and the delivery lines are
 * nested objects.
 */
public class Bean_Data_daifa {
    /*{
        "orderDetail": {
        "id": "string",
        "orderNo": "string",
        "orderType": 0,
        "orderTypeName": "string",
        "comapnyName": "string",
        "userName": "string",
        "memberId": "string",
        "memberPhone": "string",
        "memberName": "string",
        "createName": "string",
        "cashierName": "string",
        "cancelName": "string",
        "refundApplyDate": "2017-09-16T10:37:30.359Z",
        "refundAcceptName": "string",
        "refundAcceptDate": "2017-09-16T10:37:30.359Z",
        "cancelDate": "2017-09-16T10:37:30.359Z",
        "orderStatus": "string",
        "orderStatusName": "string",
        "orderDocType": "string",
        "orderDocTypeName": "string",
        "payStatus": "string",
        "payStatusName": "string",
        "docType": "string",
        "docTypeName": "string",
        "paidMoney": 0,
        "orderId": "string",
        "postingDate": "2017-09-16T10:37:30.359Z",
        "createDate": "2017-09-16T10:37:30.359Z",
        "remark": "string"
    }
        "id": "string",
        "orderNo": "string",
        "orderType": 0,
        "orderTypeName": "string",
        "companyId": "string",
        "companyName": "string",
        "sourceOrderId": "string",
        "sourceOrderNo": "string",
        "totalAmount": 0,
        "totalRealAmount": 0,
        "totalQuantity": 0,
        "supplyingCompanyId": "string",
        "supplyingWay": 0,
        "status": 0,
        "statusName": "string",
        "remark": "string",
        "address": {
        "relativesName": "string",
        "relativesPhone": "string",
        "provinceCode": "string",
        "provinceName": "string",
        "cityCode": "string",
        "cityName": "string",
        "districtCode": "string",
        "districtName": "string",
        "address": "string"
    },
        "deliverys": [
        {
            "id": "string",
                "orderId": "string",
                "orderType": 0,
                "orderTypeName": "string",
                "detailId": "string",
                "goodsId": "string",
                "goodsName": "string",
                "shortName": "string",
                "qty": 0,
                "price": 0,
                "totalAmount": 0,
                "beBatchNo": "string",
                "expressCompanyId": "string",
                "expressCompanyName": "string",
                "expressNumber": "string",
                "referNumber": "string",
                "isReceipt": 0,
                "sourceDeliveryId": "string",
                "sourceDeliveryNo": "string",
                "wmsOrderNo": "string",
                "wmsDocType": "string",
                "wmsDocKey": "string",
                "receiveTime": "2017-09-16T10:37:30.359Z",
                "receiveName": "string",
                "createTime": "2017-09-16T10:37:30.359Z",
                "createName": "string"
        }
    ]
    }*/

    public String id;
    public String orderNo;
    /**
     * orderType is a numeric code, and orderTypeName carries its display text. status and
     * statusName pair the same way.
     */
    public int orderType;
    public String orderTypeName;
    public String companyId;
    public String companyName;
    public String sourceOrderId;
    public String sourceOrderNo;
    /**
     * Amounts are doubles and stay 0 when the key is missing.
     */
    public double totalAmount;
    public double totalRealAmount;
    public double totalQuantity;
    public int supplyingWay;
    public int status;
    public String statusName;
    public String remark;
    public Bean_Address_daifa address;
    public Bean_OrderDetail_daifa orderDetail;
    /**
     * The field name must match the JSON key "deliverys" exactly, or Gson leaves the list null.
     */
    public List<Bean_wuliu_daifa> deliverys;
    /**
     * sourceOrders is not in the sample payload, so it may be null.
     */
    public List<Bean_SourceJson_guanlian_order> sourceOrders;

    /**
     * 供货公司名称
     */
    public String supplyingCompanyName;

}
