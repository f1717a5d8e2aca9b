package com.talvonia.tryshopping.xsdkoperation.bean.daifa;

import com.talvonia.tryshopping.entity.model.delivery.DeliveryGoodsUpBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * 进行代发单的 发货
 */

public class Request_doDaiFaDelivery extends BaseRequest_TokenId_Reabam {
    /*{
        "sourceOrderId": "string",
            "expressCompany": "string",
            "expressNumber": "string",
            "id": "string",
            "companyId": "string",
            "whsId": "string",
            "remark": "string",
            "items": [
        {
            "goodsId": "string",
                "qty": 0,
                "price": 0,
                "totalAmount": 0,
                "beBatchNo": "string"
        }
    ]
    }*/

    /**
     * sourceOrderId : string
     * expressCompany : string
     * expressNumber : string
     * id : string
     * companyId : string
     * whsId : string
     * remark : string
     * items : [{"goodsId":"string","qty":0,"price":0,"totalAmount":0,"beBatchNo":"string"}]
     */

    public String sourceOrderId;
    /**
     * expressCompany and expressNumber are plain strings, passed through as entered.
     */
    public String expressCompany;
    public String expressNumber;
    public String id;
    public String companyId;
    public String whsId;
    public String remark;
    /**
     * Each item carries goodsId, qty, price, totalAmount and beBatchNo, as in the sample payload.
     */
    public List<DeliveryGoodsUpBean> items;
}
