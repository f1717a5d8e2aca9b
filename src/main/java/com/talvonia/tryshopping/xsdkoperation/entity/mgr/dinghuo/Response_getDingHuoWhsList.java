package com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

/**
 * In the sample, IsDefault arrives as the string "false" and IsActive as the number 1, which
 * matches the String and int field types.
 */
public class Response_getDingHuoWhsList extends BaseResponse_Page_Reabam{

//    {
//        "DataLine": [
//        {
//            "CreateDate": "2017-11-09 10:00:52",
//                "IsDefault": "false",
//                "Creator": "",
//                "WhsCode": "1",
//                "WhsID": "fd58d1b75a2998e1015a2a9db5e00002",
//                "WhsName": "50-85",
//                "IsActive": 1,
//                "IsActiveName": "启用",
//                "isLogiWhs": 1
//        }
//        ],
//        "ErrorCode": "000",
//            "totalCount": "1",
//            "next": false
//    }
    public List<Bean_dingHuo_whs_info> DataLine;

}
