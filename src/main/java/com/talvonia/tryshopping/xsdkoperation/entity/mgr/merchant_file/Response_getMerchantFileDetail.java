/*
 * Detail response pairing a merchant's Bean_company_info profile with its assigned salesperson.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.mgr.merchant_file;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getMerchantFileDetail extends BaseResponse_Reabam{

    public Bean_salesMan_info salesMan;
    public Bean_company_info company;
}
