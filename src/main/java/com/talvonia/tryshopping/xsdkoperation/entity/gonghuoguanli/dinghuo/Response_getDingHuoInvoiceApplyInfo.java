package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Bean_DataLine_kaipiaoList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getDingHuoInvoiceApplyInfo  extends BaseResponse_Reabam {

    /**
     * data is this same class, so the apply info and header snapshot are read from data.
     */
    public Response_getDingHuoInvoiceApplyInfo data;
    /**
     * The capital B in b2BInvoiceApply matches the JSON key, while b2bApplyInvoiceHeaderSnapshot
     * uses a lowercase b. Both spellings must stay exact.
     */
    public Bean_invoice_apply_info b2BInvoiceApply;
    /**
     * The sample returns an empty object for the snapshot. The nested "p" object has no matching
     * field in Bean_invoice_apply_info.
     */
    public Bean_DataLine_kaipiaoList b2bApplyInvoiceHeaderSnapshot;

//     "subDTO": {
//        "b2BInvoiceApply": {
//            "id": "e1488ce0970c11e8a62100163e08c168",
//                    "groupID": "PRD",
//                    "groupId": "38f7cb94ac7f11e89be600163e08c168",
//                    "code": "BISYD180725000167",
//                    "name": "发票扫码申请-PC-20180725083912819",
//                    "distributorId": "160420194515375500000002100000",
//                    "companyId": "160420194515375500000002100000",
//                    "companyCode": "1213890289",
//                    "status": "RECEIVE",
//                    "statusDesc": "待开票",
//                    "createId": "304df126a4d248c3bd04e6b5b5aa2c25",
//                    "createName": "演示账号(迭代复用)",
//                    "createDate": "2018-07-25 08:39:23",
//                    "modifyId": "304df126a4d248c3bd04e6b5b5aa2c25",
//                    "modifyName": "演示账号(迭代复用)",
//                    "modifyDate": "2018-07-25 08:39:23",
//                    "remark": "",
////        "p": {
//            "distributor": {},
//            "companyEntity": {}
//        },
//        "integrateType": false
//    },
//        "b2bApplyInvoiceHeaderSnapshot": {}
//    }
//    "code": 1,
//            "errorMsg": "",
//            "isOk": true,
//            "timestamp": 1532499567335
//        }}


}
