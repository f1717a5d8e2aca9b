/*
 * Request body that carries one company ID to the endpoint path given in its ApiCode annotation;
 * the ID can only be set through the constructor.
 */
package com.talvonia.tryshopping.entity.request.store;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Company/GetCompanyQrCode")
public class MyStoreQrRequest extends BaseRequest {
    //参数
    /**
     * 公司ID（CompanyID）
     */
    private String companyID;

    public MyStoreQrRequest(String companyID) {
        this.companyID = companyID;
    }
}
