package com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

/**
 * Entries may omit fields, as in the sample; numbers then stay 0 and booleans stay false.
 */
public class Response_getDingHuoCompanyList extends BaseResponse_Page_Reabam{

    /**
     * {
         "DataLine": [
         {
         "approvalDateTime": "2018-03-06 11:06:24",
         "companyCode": "g|201100001",
         "companyName": "g|",
         "companyId": "8a6754b76150f1710161512afe4f0005"
         }
         ],
         "ErrorCode": "000",
         "totalCount": "1",
         "next": false
     }
     */
    public List<Bean_dingHuo_company_info> DataLine;
}
